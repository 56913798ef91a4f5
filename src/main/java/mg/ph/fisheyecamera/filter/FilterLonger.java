/*
 * Builds an effect of a neutral contrast stage and two wide bulges of radius 0.46 at y 0.5,
 * centred at x 0.25 and x 0.75.
 */
package mg.ph.fisheyecamera.filter;

import android.graphics.PointF;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBulgeDistortionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

import mg.ph.fisheyecamera.R;

public class FilterLonger extends Filter {

	public static final String SKU = "longer";

	public FilterLonger() {
		super(SKU, R.drawable.ic_filter_longer, true);
	}

	@Override
	public GPUImageFilter getFilter(float intensity) {
		GPUImageFilterGroup filterGroup = new GPUImageFilterGroup();
		filterGroup.addFilter(new GPUImageContrastFilter(1.0f));
		// Both bulges use 0.28 at intensity 1.0 and 0.14 at 0.5.
		float scale = 0.28f * intensity;

		GPUImageBulgeDistortionFilter filter = new GPUImageBulgeDistortionFilter();
		filter.setCenter(new PointF(0.25f, 0.5f));
		// Each centre lies 0.25 from x 0.5, which is inside the 0.46 radius, so the two regions
		// overlap around the middle of the frame.
		filter.setRadius(0.46f);
		filter.setScale(scale);
		filterGroup.addFilter(filter);

		filter = new GPUImageBulgeDistortionFilter();
		filter.setCenter(new PointF(0.75f, 0.5f));
		filter.setRadius(0.46f);
		filter.setScale(scale);
		filterGroup.addFilter(filter);

		return filterGroup;
	}

}
