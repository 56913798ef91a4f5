/*
 * Builds an effect of a neutral contrast stage and two identical bulges at x 0.5, y 0.3 with
 * radius 0.31.
 */
package mg.ph.fisheyecamera.filter;

import android.graphics.PointF;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBulgeDistortionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

import mg.ph.fisheyecamera.R;

public class FilterFish extends Filter {

	public static final String SKU = "fish";

	public FilterFish() {
		super(SKU, R.drawable.ic_filter_fish, true);
	}

	@Override
	public GPUImageFilter getFilter(float intensity) {
		GPUImageFilterGroup filterGroup = new GPUImageFilterGroup();
		filterGroup.addFilter(new GPUImageContrastFilter(1.0f));
		// At intensity 1.0 each bulge uses 0.3, and at 0.5 each uses 0.15.
		float scale = 0.3f * intensity;

		GPUImageBulgeDistortionFilter filter = new GPUImageBulgeDistortionFilter();
		filter.setCenter(new PointF(0.5f, 0.3f));
		filter.setRadius(0.31f);
		filter.setScale(scale);
		filterGroup.addFilter(filter);

		// This bulge repeats the first with the same settings. It acts on the already distorted
		// output, so the same region is enlarged twice.
		filter = new GPUImageBulgeDistortionFilter();
		filter.setCenter(new PointF(0.5f, 0.3f));
		filter.setRadius(0.31f);
		filter.setScale(scale);
		filterGroup.addFilter(filter);

		return filterGroup;
	}

}
