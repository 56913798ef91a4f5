package mg.ph.fisheyecamera.filter.gpu;

import android.graphics.PointF;

import gpuimage.GPUImage3x3TextureSamplingFilter;
import gpuimage.GPUImageBulgeDistortionFilter;
import gpuimage.GPUImageContrastFilter;
import gpuimage.GPUImageFilter;
import gpuimage.GPUImageFilterGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Contrast first, then four identical bulges centred exactly on the frame corners.
 */
public class GPUImageSquareFilter extends GPUImageFilterGroup {

    public GPUImageSquareFilter() {
        super(createFilters());
    }

    private static List<GPUImageFilter> createFilters() {
        final List<GPUImageFilter> filters = new ArrayList<>(5);
        filters.add(new GPUImageContrastFilter(1f));
        // With the centre on a corner, only a quarter of the 0.5-radius region falls inside the
        // frame. The negative scale pulls that corner inward.
        filters.add(new GPUImageBulgeDistortionFilter(0.5f, -0.24000001f, new PointF(0f, 0f)));
        filters.add(new GPUImageBulgeDistortionFilter(0.5f, -0.24000001f, new PointF(1f, 0f)));
        filters.add(new GPUImageBulgeDistortionFilter(0.5f, -0.24000001f, new PointF(0f, 1f)));
        filters.add(new GPUImageBulgeDistortionFilter(0.5f, -0.24000001f, new PointF(1f, 1f)));

        return filters;
    }

    public void setLineSize(final float lineSize) {
        ((GPUImage3x3TextureSamplingFilter) getFilters().get(1)).setLineSize(lineSize);
    }
}
