/*
 * Chains a contrast pass at factor 1 with nine identical bulge distortions of radius 0.25 and
 * scale -0.28. They are centred on a 3-by-3 grid at 0.15, 0.5 and 0.85 on each axis. The group
 * runs them in list order, each one warping the previous one's output, so the warps compound where
 * discs overlap.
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

public class GPUImagePentagonFilter extends GPUImageFilterGroup {

    public GPUImagePentagonFilter() {
        super(createFilters());
    }

    private static List<GPUImageFilter> createFilters() {
        // Capacity 10 covers one contrast stage plus nine grid points.
        final List<GPUImageFilter> filters = new ArrayList<>(10);
        filters.add(new GPUImageContrastFilter(1f));
        filters.add(new GPUImageBulgeDistortionFilter(0.25f, -0.28f, new PointF(0.15f, 0.15f)));
        // Neighbouring centres sit 0.35 apart, which is less than the 0.5 sum of two radii. On the
        // middle row, for example, the discs at x 0.15 and x 0.5 share the band from 0.25 to 0.4.
        filters.add(new GPUImageBulgeDistortionFilter(0.25f, -0.28f, new PointF(0.15f, 0.5f)));
        filters.add(new GPUImageBulgeDistortionFilter(0.25f, -0.28f, new PointF(0.15f, 0.85f)));

        filters.add(new GPUImageBulgeDistortionFilter(0.25f, -0.28f, new PointF(0.5f, 0.15f)));
        filters.add(new GPUImageBulgeDistortionFilter(0.25f, -0.28f, new PointF(0.5f, 0.5f)));
        filters.add(new GPUImageBulgeDistortionFilter(0.25f, -0.28f, new PointF(0.5f, 0.85f)));

        filters.add(new GPUImageBulgeDistortionFilter(0.25f, -0.28f, new PointF(0.85f, 0.15f)));
        filters.add(new GPUImageBulgeDistortionFilter(0.25f, -0.28f, new PointF(0.85f, 0.5f)));
        filters.add(new GPUImageBulgeDistortionFilter(0.25f, -0.28f, new PointF(0.85f, 0.85f)));

        return filters;
    }

    /**
     * Acts only if index 1, the bulge at (0.15, 0.15), is a 3x3 texture sampling filter; otherwise
     * it does nothing.
     */
    public void setLineSize(final float lineSize) {
        if (getFilters().get(1) instanceof GPUImage3x3TextureSamplingFilter) {
            ((GPUImage3x3TextureSamplingFilter) getFilters().get(1)).setLineSize(lineSize);
        }
    }
}
