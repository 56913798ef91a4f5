/*
 * Wraps a neutral contrast pass and one centred bulge into a GPUImage group. Radius 0.5 keeps the
 * warp within half the texture around the centre, and scale 0.35 shrinks the sampling offset near
 * the centre to about (1 - 0.35)² ≈ 0.42.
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

public class GPUImageLongerFilter extends GPUImageFilterGroup {

    public GPUImageLongerFilter() {
        super(createFilters());
    }

    private static List<GPUImageFilter> createFilters() {
        List<GPUImageFilter> filters = new ArrayList<>(2);
        GPUImageContrastFilter contrast = new GPUImageContrastFilter(1);
        filters.add(contrast);
        GPUImageBulgeDistortionFilter bulge = new GPUImageBulgeDistortionFilter(0.5f, 0.3500004f, new PointF(0.5f, 0.5f));
        filters.add(bulge);
        return filters;
    }

    /**
     * Passes the size to index 1, the bulge, only if it is a 3x3 texture-sampling filter;
     * otherwise nothing changes.
     */
    public void setLineSize(float linesize) {
        GPUImageFilter clipFilter = getFilters().get(1);
        if (clipFilter instanceof GPUImage3x3TextureSamplingFilter) {
            ((GPUImage3x3TextureSamplingFilter) clipFilter).setLineSize(linesize);
        }
    }
}
