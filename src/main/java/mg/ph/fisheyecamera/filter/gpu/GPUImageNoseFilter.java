/*
 * Builds a fixed filter chain: a contrast pass at factor 1, then two identical bulge distortions
 * with a negative scale, centred left and right of the frame's middle. The group applies them in
 * list order, so the second bulge warps the output of the first.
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

public class GPUImageNoseFilter extends GPUImageFilterGroup {

    public GPUImageNoseFilter() {
        super(createFilters());
    }

    private static List<GPUImageFilter> createFilters() {
        final List<GPUImageFilter> filters = new ArrayList<>(3);
        filters.add(new GPUImageContrastFilter(1f));
        // Radius 0.34 around (0.25, 0.5) reaches x 0.59 along the middle row, and the second disc
        // starts at x 0.41, so the two warped discs overlap between 0.41 and 0.59.
        filters.add(new GPUImageBulgeDistortionFilter(0.34f, -0.28800002f, new PointF(0.25f, 0.5f)));
        filters.add(new GPUImageBulgeDistortionFilter(0.34f, -0.28800002f, new PointF(0.75f, 0.5f)));

        return filters;
    }

    /**
     * Forwards the size only when the second list entry, the first bulge, is a 3x3 texture
     * sampling filter; otherwise the call changes nothing.
     */
    public void setLineSize(final float lineSize) {
        if (getFilters().get(1) instanceof GPUImage3x3TextureSamplingFilter) {
            ((GPUImage3x3TextureSamplingFilter) getFilters().get(1)).setLineSize(lineSize);
        }
    }
}
