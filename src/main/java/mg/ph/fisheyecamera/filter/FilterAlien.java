/*
 * Builds an effect made of a contrast stage followed by nine bulge distortions. All nine have the
 * same radius and strength and are centred on a three by three grid. GPUImageFilterGroup runs its
 * filters in the order they were added, so each bulge distorts the output of the one before it.
 */
package mg.ph.fisheyecamera.filter;

import android.graphics.PointF;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBulgeDistortionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

import mg.ph.fisheyecamera.R;

public class FilterAlien extends Filter {

	/**
	 * The id passed to Filter, which is also the purchase key.
	 */
	public static final String SKU = "alien";

	public FilterAlien() {
		super(SKU, R.drawable.ic_filter_alien, true);
	}

	@Override
	public GPUImageFilter getFilter(float intensity) {
		GPUImageFilterGroup filterGroup = new GPUImageFilterGroup();
		// A contrast of 1.0 leaves colours unchanged, so this first stage passes the image through
		// as it is.
		filterGroup.addFilter(new GPUImageContrastFilter(1.0f));
		// Intensity scales the strength linearly: 1.0 gives 0.24, 0.5 gives 0.12, and 0 leaves the
		// bulges with no effect.
		float scale = 0.24f * intensity;

		// Columns sit at x 0.125, 0.5 and 0.875, and rows at y 0.125, 0.25 and 0.375. With a
		// radius of 0.39 and rows only 0.125 apart, neighbouring regions overlap and their
		// distortions stack.
		GPUImageBulgeDistortionFilter filter = new GPUImageBulgeDistortionFilter();
		filter.setCenter(new PointF(0.125f, 0.125f));
		filter.setRadius(0.39f);
		filter.setScale(scale);
		filterGroup.addFilter(filter);

		filter = new GPUImageBulgeDistortionFilter();
		filter.setCenter(new PointF(0.125f, 0.25f));
		filter.setRadius(0.39f);
		filter.setScale(scale);
		filterGroup.addFilter(filter);

		filter = new GPUImageBulgeDistortionFilter();
		filter.setCenter(new PointF(0.125f, 0.375f));
		filter.setRadius(0.39f);
		filter.setScale(scale);
		filterGroup.addFilter(filter);

		filter = new GPUImageBulgeDistortionFilter();
		filter.setCenter(new PointF(0.5f, 0.125f));
		filter.setRadius(0.39f);
		filter.setScale(scale);
		filterGroup.addFilter(filter);

		filter = new GPUImageBulgeDistortionFilter();
		filter.setCenter(new PointF(0.5f, 0.25f));
		filter.setRadius(0.39f);
		filter.setScale(scale);
		filterGroup.addFilter(filter);

		filter = new GPUImageBulgeDistortionFilter();
		filter.setCenter(new PointF(0.5f, 0.375f));
		filter.setRadius(0.39f);
		filter.setScale(scale);
		filterGroup.addFilter(filter);

		filter = new GPUImageBulgeDistortionFilter();
		filter.setCenter(new PointF(0.875f, 0.125f));
		filter.setRadius(0.39f);
		filter.setScale(scale);
		filterGroup.addFilter(filter);

		filter = new GPUImageBulgeDistortionFilter();
		filter.setCenter(new PointF(0.875f, 0.25f));
		filter.setRadius(0.39f);
		filter.setScale(scale);
		filterGroup.addFilter(filter);

		filter = new GPUImageBulgeDistortionFilter();
		filter.setCenter(new PointF(0.875f, 0.375f));
		filter.setRadius(0.39f);
		filter.setScale(scale);
		filterGroup.addFilter(filter);

		return filterGroup;
	}

}
