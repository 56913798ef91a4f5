/*
 * Chains a contrast pass at factor 1 with four pinch distortions, each of radius 0.2 and scale
 * 0.84. They are centred at (0.3, 0.3), (0.7, 0.3), (0.3, 0.7) and (0.7, 0.7). The group runs them
 * in list order, each pinching the output of the one before.
 */
package mg.ph.fisheyecamera.filter.gpu;

import android.graphics.PointF;

import jp.co.cyberagent.android.gpuimage.filter.GPUImage3x3TextureSamplingFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

import java.util.ArrayList;
import java.util.List;

public class GPUImageUglyFilter extends GPUImageFilterGroup {

    public GPUImageUglyFilter() {
        super(createFilters());
    }

    private static List<GPUImageFilter> createFilters() {
        final List<GPUImageFilter> filters = new ArrayList<>(5);
        filters.add(new GPUImageContrastFilter(1f));
        // All four share radius and scale and differ only in centre, placed symmetrically about
        // (0.5, 0.5) at plus or minus 0.2 on each axis.
        filters.add(new GPUImagePinchDistortionFilter(0.20f, 0.84000003f, new PointF(0.3f, 0.3f)));
        filters.add(new GPUImagePinchDistortionFilter(0.20f, 0.84000003f, new PointF(0.7f, 0.3f)));
        filters.add(new GPUImagePinchDistortionFilter(0.20f, 0.84000003f, new PointF(0.3f, 0.7f)));
        filters.add(new GPUImagePinchDistortionFilter(0.20f, 0.84000003f, new PointF(0.7f, 0.7f)));

        return filters;
    }

    /**
     * Forwards the size only if index 1, the pinch at (0.3, 0.3), is a 3x3 texture sampling
     * filter; otherwise it does nothing.
     */
    public void setLineSize(final float lineSize) {
        if (getFilters().get(1) instanceof GPUImage3x3TextureSamplingFilter) {
            ((GPUImage3x3TextureSamplingFilter) getFilters().get(1)).setLineSize(lineSize);
        }
    }
}
