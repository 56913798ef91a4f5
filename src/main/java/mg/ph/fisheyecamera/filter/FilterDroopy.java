/*
 * Builds an effect of a neutral contrast stage and three bulges with negative strength. One sits
 * at x 0.5, y 0.7, and the other two sit lower, at x 0.3 and x 0.7, y 0.75.
 */
package mg.ph.fisheyecamera.filter;

import android.graphics.PointF;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBulgeDistortionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

import mg.ph.fisheyecamera.R;

public class FilterDroopy extends Filter {

	public static final String SKU = "droopy";

	public FilterDroopy() {
		super(SKU, R.drawable.ic_filter_droopy, true);
	}

	@Override
	public GPUImageFilter getFilter(float intensity) {
		GPUImageFilterGroup filterGroup = new GPUImageFilterGroup();
		filterGroup.addFilter(new GPUImageContrastFilter(1.0f));
		// The factor is negative, so the bulge shrinks these regions instead of enlarging them. At
		// intensity 1.0 the scale is -0.24, at 0.5 it is -0.12, and at 0 it is neutral.
		float scale = -0.24f * intensity;

		GPUImageBulgeDistortionFilter filter = new GPUImageBulgeDistortionFilter();
		filter.setCenter(new PointF(0.5f, 0.7f));
		filter.setRadius(0.22f);
		filter.setScale(scale);
		filterGroup.addFilter(filter);

		filter = new GPUImageBulgeDistortionFilter();
		// The two outer regions sit at y 0.75, lower than the middle one. All three share radius
		// 0.22 and one strength.
		filter.setCenter(new PointF(0.3f, 0.75f));
		filter.setRadius(0.22f);
		filter.setScale(scale);
		filterGroup.addFilter(filter);

		filter = new GPUImageBulgeDistortionFilter();
		filter.setCenter(new PointF(0.7f, 0.75f));
		filter.setRadius(0.22f);
		filter.setScale(scale);
		filterGroup.addFilter(filter);

		return filterGroup;
	}

}
