/*
 * Pairs a neutral contrast pass with a GPUImageMirrorFilter in direction 3. Each vertical half of
 * the frame then repeats the middle band of y, and one diagonal pair of quarters is flipped left
 * to right.
 */
package mg.ph.fisheyecamera.filter.gpu;

import jp.co.cyberagent.android.gpuimage.filter.GPUImage3x3TextureSamplingFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

import java.util.ArrayList;
import java.util.List;

public class GPUImageMirrorHorizontal2Filter extends GPUImageFilterGroup {

    public GPUImageMirrorHorizontal2Filter() {
        super(createFilters());
    }

    private static List<GPUImageFilter> createFilters() {
        List<GPUImageFilter> filters = new ArrayList<>(2);
        GPUImageContrastFilter contrast = new GPUImageContrastFilter(1);
        filters.add(contrast);
        GPUImageMirrorFilter mirror = new GPUImageMirrorFilter(GPUImageMirrorFilter.DIRECTION_HORIZONTAL_TWO);
        filters.add(mirror);
        return filters;
    }

    /**
     * Targets index 1, the mirror stage, and passes the size on only if it is a 3x3
     * texture-sampling filter; otherwise nothing changes.
     */
    public void setLineSize(float linesize) {
        GPUImageFilter clipFilter = getFilters().get(1);
        if (clipFilter instanceof GPUImage3x3TextureSamplingFilter) {
            ((GPUImage3x3TextureSamplingFilter) clipFilter).setLineSize(linesize);
        }
    }
}
