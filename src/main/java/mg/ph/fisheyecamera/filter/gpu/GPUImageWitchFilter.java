/*
 * Chains a contrast pass at factor 1 with one bulge distortion of radius 0.2 and scale 0.3 centred
 * at (0.5, 0.4), so a small disc just off the frame's middle along y is warped.
 */
package mg.ph.fisheyecamera.filter.gpu;

import android.graphics.PointF;

import jp.co.cyberagent.android.gpuimage.filter.GPUImage3x3TextureSamplingFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBulgeDistortionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

import java.util.ArrayList;
import java.util.List;

public class GPUImageWitchFilter extends GPUImageFilterGroup {

    public GPUImageWitchFilter() {
        super(createFilters());
    }

    private static List<GPUImageFilter> createFilters() {
        final List<GPUImageFilter> filters = new ArrayList<>(2);
        filters.add(new GPUImageContrastFilter(1f));
        // Radius 0.2 is half the 0.4 used by the strong filter in this package, and the centre
        // sits 0.1 from the middle along y.
        filters.add(new GPUImageBulgeDistortionFilter(0.2f, 0.3f, new PointF(0.5f, 0.4f)));

        return filters;
    }

    /**
     * Forwards the size only if index 1, the single bulge, is a 3x3 texture sampling filter;
     * otherwise the call changes nothing.
     */
    public void setLineSize(final float lineSize) {
        if (getFilters().get(1) instanceof GPUImage3x3TextureSamplingFilter) {
            ((GPUImage3x3TextureSamplingFilter) getFilters().get(1)).setLineSize(lineSize);
        }
    }
}
