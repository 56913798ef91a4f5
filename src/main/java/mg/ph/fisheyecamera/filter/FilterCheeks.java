/*
 * Builds an effect of a neutral contrast stage and two bulges at y 0.5, one at x 0.35 and one at x
 * 0.65, sharing one strength.
 */
package mg.ph.fisheyecamera.filter;

import android.graphics.PointF;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBulgeDistortionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

import mg.ph.fisheyecamera.R;

public class FilterCheeks extends Filter {

	public static final String SKU = "cheeks";

	public FilterCheeks() {
		super(SKU, R.drawable.ic_filter_cheeks, true);
	}

	@Override
	public GPUImageFilter getFilter(float intensity) {
		GPUImageFilterGroup filterGroup = new GPUImageFilterGroup();
		filterGroup.addFilter(new GPUImageContrastFilter(1.0f));
		// At intensity 1.0 both bulges use 0.4, and at 0.5 they use 0.2.
		float scale = 0.4f * intensity;

		GPUImageBulgeDistortionFilter filter = new GPUImageBulgeDistortionFilter();
		filter.setCenter(new PointF(0.35f, 0.5f));
		filter.setRadius(0.2f);
		filter.setScale(scale);
		filterGroup.addFilter(filter);

		// This bulge has a radius of 0.23, against 0.2 for the first one, so the two sides are not
		// mirror images.
		filter = new GPUImageBulgeDistortionFilter();
		filter.setCenter(new PointF(0.65f, 0.5f));
		filter.setRadius(0.23f);
		filter.setScale(scale);
		filterGroup.addFilter(filter);

		return filterGroup;
	}

}
