/*
 * Pairs a contrast pass at factor 1 with the package's stretch distortion centred at (0.45, 0.45),
 * so the magnified zone sits slightly toward the origin from the middle of the texture.
 */
package mg.ph.fisheyecamera.filter.gpu;

import android.graphics.PointF;

import jp.co.cyberagent.android.gpuimage.filter.GPUImage3x3TextureSamplingFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

import java.util.ArrayList;
import java.util.List;

public class GPUImageTiTanFilter extends GPUImageFilterGroup {

    public GPUImageTiTanFilter() {
        super(createFilters());
    }

    private static List<GPUImageFilter> createFilters() {
        final List<GPUImageFilter> filters = new ArrayList<>(2);
        filters.add(new GPUImageContrastFilter(1f));
        filters.add(new GPUImageStretchDistortionFilter(new PointF(0.45000002f, 0.45000002f)));

        return filters;
    }

    /**
     * Index 1 is the stretch distortion; the size is forwarded only if it is a 3x3 texture
     * sampling filter, otherwise the call has no effect.
     */
    public void setLineSize(final float lineSize) {
        if (getFilters().get(1) instanceof GPUImage3x3TextureSamplingFilter) {
            ((GPUImage3x3TextureSamplingFilter) getFilters().get(1)).setLineSize(lineSize);
        }
    }
}
