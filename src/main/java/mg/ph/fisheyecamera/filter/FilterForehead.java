/*
 * Builds an effect of a neutral contrast stage and four bulges with negative strength and radius
 * 0.36. They are centred at each combination of x and y equal to 0.25 or 0.75.
 */
package mg.ph.fisheyecamera.filter;

import android.graphics.PointF;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBulgeDistortionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

import mg.ph.fisheyecamera.R;

public class FilterForehead extends Filter {

	public static final String SKU = "forehead";

	public FilterForehead() {
		super(SKU, R.drawable.ic_filter_forehead, true);
	}

	@Override
	public GPUImageFilter getFilter(float intensity) {
		GPUImageFilterGroup filterGroup = new GPUImageFilterGroup();
		filterGroup.addFilter(new GPUImageContrastFilter(1.0f));
		// The factor is negative, so each region shrinks. The scale is -0.18 at intensity 1.0 and
		// -0.09 at 0.5, and 0 leaves the image as it is.
		float scale = -0.18f * intensity;

		// The bulges are added in the order (0.25, 0.25), (0.75, 0.25), (0.25, 0.75), (0.75,
		// 0.75). Each one works on the result of those before it.
		GPUImageBulgeDistortionFilter filter = new GPUImageBulgeDistortionFilter();
		filter.setCenter(new PointF(0.25f, 0.25f));
		filter.setRadius(0.36f);
		filter.setScale(scale);
		filterGroup.addFilter(filter);

		filter = new GPUImageBulgeDistortionFilter();
		filter.setCenter(new PointF(0.75f, 0.25f));
		filter.setRadius(0.36f);
		filter.setScale(scale);
		filterGroup.addFilter(filter);

		filter = new GPUImageBulgeDistortionFilter();
		filter.setCenter(new PointF(0.25f, 0.75f));
		filter.setRadius(0.36f);
		filter.setScale(scale);
		filterGroup.addFilter(filter);

		filter = new GPUImageBulgeDistortionFilter();
		filter.setCenter(new PointF(0.75f, 0.75f));
		filter.setRadius(0.36f);
		filter.setScale(scale);
		filterGroup.addFilter(filter);

		return filterGroup;
	}

}
