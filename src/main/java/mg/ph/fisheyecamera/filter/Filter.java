/*
 * Base type for the distortion effects. Each subclass passes an id, an icon resource and an
 * adjustable flag to the constructor, and builds a GPUImage filter for a given intensity.
 * getFilterList creates one instance of each effect in a fixed order. Purchase state is read and
 * written through Pref with the filter id as the key, so the id must be set before those calls.
 */
package mg.ph.fisheyecamera.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import java.util.ArrayList;
import java.util.List;

import mg.ph.fisheyecamera.Pref;

public abstract class Filter {

	private int iconRid;
	private boolean adjustable;
	private String mFilterId = null;

	public Filter(String filterId, int iconRid, boolean adjustable) {
		setFilterId(filterId);
		setIconRid(iconRid);
		setAdjustable(adjustable);
	}

	/**
	 * Builds new instances on every call: sixteen distortion filters followed by five mirror and
	 * eye filters, in the order they are added.
	 */
	public static List<Filter> getFilterList(Context context) {
		List<Filter> list = new ArrayList<Filter>();

		list.add(new FilterTitan());
		list.add(new FilterMouth());
		list.add(new FilterCheeks());
		list.add(new FilterSquare());
		list.add(new FilterPentagon());
		list.add(new FilterDinosaur());
		list.add(new FilterAlien());
		list.add(new FilterCenter());
		list.add(new FilterWitch());
		list.add(new FilterLonger());
		list.add(new FilterNose());
		list.add(new FilterForehead());
		list.add(new FilterDroopy());
		list.add(new FilterStrong());
		list.add(new FilterFish());
		list.add(new FilterUgly());

		list.add(new FilterMirrorHorizontal());
		list.add(new FilterMirrorVertical());
		list.add(new FilterMirrorHorizontal2());
		list.add(new FilterMirrorVertical2());
		list.add(new FilterSixEyes());

		return list;
	}

	/**
	 * Intensity 1.0 gives each subclass its full base scale.
	 */
	public GPUImageFilter getFilter() {
		return getFilter(1.0f);
	}

	public abstract GPUImageFilter getFilter(float intensity);

	public String getFilterId() {
		return mFilterId;
	}

	public int getIconRid() {
		return iconRid;
	}

	/**
	 * Purchase state is stored per filter id, so filters that share an id also share this state.
	 */
	public boolean hasPurchased(Context context) {
		return Pref.hasPurchased(context, getFilterId());
	}

	public boolean isAdjustable() {
		return adjustable;
	}

	public void setAdjustable(boolean adjustable) {
		this.adjustable = adjustable;
	}

	public void setFilterId(String id) {
		mFilterId = id;
	}

	public void setIconRid(int rid) {
		iconRid = rid;
	}

	public void setPurchased(Context context, boolean purchased) {
		Pref.setPurchased(context, getFilterId(), purchased);
	}

}
