/*
 * Builds a non-adjustable effect of a neutral contrast stage followed by a mirror filter with
 * direction 1.
 */
package mg.ph.fisheyecamera.filter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

import mg.ph.fisheyecamera.R;
import mg.ph.fisheyecamera.filter.gpu.GPUImageMirrorFilter;

public class FilterMirrorHorizontal extends Filter {

	public static final String SKU = "mirror_horizontal";

	public FilterMirrorHorizontal() {
		// Passing false marks this filter as not adjustable.
		super(SKU, R.drawable.ic_filter_mirror_horizontal, false);
	}

	@Override
	public GPUImageFilter getFilter(float intensity) {
		GPUImageFilterGroup filterGroup = new GPUImageFilterGroup();
		filterGroup.addFilter(new GPUImageContrastFilter(1.0f));
		GPUImageMirrorFilter filter = new GPUImageMirrorFilter();
		filter.setDirection(1);
		filterGroup.addFilter(filter);

		return filterGroup;
	}

}
