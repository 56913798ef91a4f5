/*
 * Builds the GPU chain for the mirror_vertical_two entry: a contrast pass at GPUImage's neutral
 * level 1.0, then a mirror pass with direction code 4. The strength argument is never read, so the
 * output does not depend on it.
 */
package mg.ph.fisheyecamera.filter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

import mg.ph.fisheyecamera.R;
import mg.ph.fisheyecamera.filter.gpu.GPUImageMirrorFilter;

public class FilterMirrorVertical2 extends Filter {

    public static final String SKU = "mirror_vertical_two";

    public FilterMirrorVertical2() {
        super(SKU, R.drawable.ic_filter_mirror_vertical_two, false);
    }

    @Override
    public GPUImageFilter getFilter(float increament) {
        GPUImageFilterGroup filterGroup = new GPUImageFilterGroup();

        filterGroup.addFilter(new GPUImageContrastFilter(1f));

        GPUImageMirrorFilter mgpuImageMirrorFilter = new GPUImageMirrorFilter();
        // Direction code 4 is this class's only setting beyond SKU and icon.
        mgpuImageMirrorFilter.setDirection(4);
        filterGroup.addFilter(mgpuImageMirrorFilter);
        return filterGroup;
    }

}
