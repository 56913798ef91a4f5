/*
 * Builds the GPU chain for the mirror_vertical entry: a neutral contrast pass, then a mirror pass
 * with direction code 2. The strength argument is ignored, and every call creates a fresh group.
 */
package mg.ph.fisheyecamera.filter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

import mg.ph.fisheyecamera.R;
import mg.ph.fisheyecamera.filter.gpu.GPUImageMirrorFilter;

public class FilterMirrorVertical extends Filter {

    public static final String SKU = "mirror_vertical";

    public FilterMirrorVertical() {
        super(SKU, R.drawable.ic_filter_mirror_vertical, false);
    }

    @Override
    public GPUImageFilter getFilter(float increament) {
        GPUImageFilterGroup filterGroup = new GPUImageFilterGroup();

        filterGroup.addFilter(new GPUImageContrastFilter(1f));

        GPUImageMirrorFilter mgpuImageMirrorFilter = new GPUImageMirrorFilter();
        // Apart from SKU and icon, this code is the only difference from the shown mirror filters,
        // which use 3 and 4.
        mgpuImageMirrorFilter.setDirection(2);
        filterGroup.addFilter(mgpuImageMirrorFilter);
        return filterGroup;
    }

}
