/*
 * Chains a contrast pass at factor 1 with one bulge distortion of radius 0.4 centred at (0.5,
 * 0.5), so a single disc in the middle of the frame is warped.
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

public class GPUImageStrongFilter extends GPUImageFilterGroup {

    public GPUImageStrongFilter() {
        super(createFilters());
    }

    private static List<GPUImageFilter> createFilters() {
        final List<GPUImageFilter> filters = new ArrayList<>(2);
        filters.add(new GPUImageContrastFilter(1f));
        // The scale here is positive, about 0.35, the opposite sign to the negative scales in this
        // package's multi-bulge groups, so it warps in the opposite direction to them.
        filters.add(new GPUImageBulgeDistortionFilter(0.4f, 0.3500004f, new PointF(0.5f, 0.5f)));

        return filters;
    }

    /**
     * Forwards the size only if index 1, the single bulge, is a 3x3 texture sampling filter;
     * otherwise nothing happens.
     */
    public void setLineSize(final float lineSize) {
        if (getFilters().get(1) instanceof GPUImage3x3TextureSamplingFilter) {
            ((GPUImage3x3TextureSamplingFilter) getFilters().get(1)).setLineSize(lineSize);
        }
    }
}
