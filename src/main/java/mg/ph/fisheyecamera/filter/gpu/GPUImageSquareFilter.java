/*
 * Chains a contrast pass at factor 1 with four identical bulge distortions of radius 0.5 and scale
 * -0.24, one centred on each texture corner: (0,0), (1,0), (0,1) and (1,1). The group applies them
 * in list order, each on the previous output.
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

public class GPUImageSquareFilter extends GPUImageFilterGroup {

    public GPUImageSquareFilter() {
        super(createFilters());
    }

    private static List<GPUImageFilter> createFilters() {
        // Capacity 5 covers the contrast stage plus four corners.
        final List<GPUImageFilter> filters = new ArrayList<>(5);
        filters.add(new GPUImageContrastFilter(1f));
        // All four corners share radius and scale and differ only in centre, so editing one of
        // them without the other three makes the corners unequal.
        filters.add(new GPUImageBulgeDistortionFilter(0.5f, -0.24000001f, new PointF(0f, 0f)));
        filters.add(new GPUImageBulgeDistortionFilter(0.5f, -0.24000001f, new PointF(1f, 0f)));
        filters.add(new GPUImageBulgeDistortionFilter(0.5f, -0.24000001f, new PointF(0f, 1f)));
        filters.add(new GPUImageBulgeDistortionFilter(0.5f, -0.24000001f, new PointF(1f, 1f)));

        return filters;
    }

    /**
     * Forwards the size only if index 1, the (0,0) corner bulge, is a 3x3 texture sampling filter;
     * otherwise the call has no effect.
     */
    public void setLineSize(final float lineSize) {
        if (getFilters().get(1) instanceof GPUImage3x3TextureSamplingFilter) {
            ((GPUImage3x3TextureSamplingFilter) getFilters().get(1)).setLineSize(lineSize);
        }
    }
}
