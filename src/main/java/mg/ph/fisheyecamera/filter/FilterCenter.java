/*
 * Builds an effect of a neutral contrast stage followed by one pinch distortion of radius 0.2,
 * centred at 0.5, 0.5.
 */
package mg.ph.fisheyecamera.filter;

import android.graphics.PointF;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

import mg.ph.fisheyecamera.R;
import mg.ph.fisheyecamera.filter.gpu.GPUImagePinchDistortionFilter;

public class FilterCenter extends Filter {

	public static final String SKU = "center";

	public FilterCenter() {
		super(SKU, R.drawable.ic_filter_center, true);
	}

	@Override
	public GPUImageFilter getFilter(float intensity) {
		GPUImageFilterGroup filterGroup = new GPUImageFilterGroup();
		filterGroup.addFilter(new GPUImageContrastFilter(1.0f));
		// Strength grows linearly with intensity: 1.0 gives 0.75, and 0.4 gives 0.3.
		float scale = 0.75f * intensity;

		GPUImagePinchDistortionFilter filter = new GPUImagePinchDistortionFilter();
		filter.setCenter(new PointF(0.5f, 0.5f));
		filter.setRadius(0.2f);
		filter.setScale(scale);
		filterGroup.addFilter(filter);

		return filterGroup;
	}

}
