/*
 * Builds the GPU chain for the mirror_horizontal_two entry: a contrast pass followed by a mirror
 * pass set to direction code 3. The strength argument is not read, and each call returns a newly
 * built group.
 */
package mg.ph.fisheyecamera.filter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

import mg.ph.fisheyecamera.R;
import mg.ph.fisheyecamera.filter.gpu.GPUImageMirrorFilter;

public class FilterMirrorHorizontal2 extends Filter {

    public static final String SKU = "mirror_horizontal_two";

    public FilterMirrorHorizontal2() {
        super(SKU, R.drawable.ic_filter_mirror_horizontal_two, false);
    }

    @Override
    public GPUImageFilter getFilter(float increament) {
        GPUImageFilterGroup filterGroup = new GPUImageFilterGroup();

        // Contrast 1.0 is GPUImage's neutral level, so this stage passes colours through
        // unchanged.
        filterGroup.addFilter(new GPUImageContrastFilter(1f));

        GPUImageMirrorFilter mgpuImageMirrorFilter = new GPUImageMirrorFilter();
        mgpuImageMirrorFilter.setDirection(3);
        filterGroup.addFilter(mgpuImageMirrorFilter);
        return filterGroup;
    }

}
