/*
 * Builds an effect of a neutral contrast stage, two side-by-side bulges at y 0.5, and a third,
 * larger bulge at y 0.3. The third bulge gets its own strength.
 */
package mg.ph.fisheyecamera.filter;

import android.graphics.PointF;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBulgeDistortionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

import mg.ph.fisheyecamera.R;

public class FilterDinosaur extends Filter {

	public static final String SKU = "dinosaur";

	public FilterDinosaur() {
		super(SKU, R.drawable.ic_filter_dinosaur, true);
	}

	@Override
	public GPUImageFilter getFilter(float intensity) {
		GPUImageFilterGroup filterGroup = new GPUImageFilterGroup();
		filterGroup.addFilter(new GPUImageContrastFilter(1.0f));
		// The side pair uses 0.45 at intensity 1.0 and 0.225 at 0.5.
		float scale = 0.45f * intensity;

		GPUImageBulgeDistortionFilter filter = new GPUImageBulgeDistortionFilter();
		filter.setCenter(new PointF(0.4f, 0.5f));
		filter.setRadius(0.2f);
		filter.setScale(scale);
		filterGroup.addFilter(filter);

		filter = new GPUImageBulgeDistortionFilter();
		filter.setCenter(new PointF(0.6f, 0.5f));
		filter.setRadius(0.2f);
		filter.setScale(scale);
		filterGroup.addFilter(filter);

		// The third bulge uses a separate, smaller factor. At intensity 1.0 it gets 0.35, against
		// 0.45 for the pair, so it grows less as intensity rises.
		float scaleTop = 0.35f * intensity;

		filter = new GPUImageBulgeDistortionFilter();
		filter.setCenter(new PointF(0.5f, 0.3f));
		filter.setRadius(0.25f);
		filter.setScale(scaleTop);
		filterGroup.addFilter(filter);

		return filterGroup;
	}

}
