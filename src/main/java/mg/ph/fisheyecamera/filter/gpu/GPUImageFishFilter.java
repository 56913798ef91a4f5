/*
 * Applies the same bulge twice, centred at (0.5, 0.3) with radius 0.31 and scale 0.42, after a
 * neutral contrast pass. Because the second pass warps the first one's output, the effects
 * compound: near the centre each pass scales the sampling offset by about (1 - 0.42)² ≈ 0.34, so
 * together they scale it by about 0.11.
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

public class GPUImageFishFilter extends GPUImageFilterGroup {

    public GPUImageFishFilter() {
        super(createFilters());
    }

    private static List<GPUImageFilter> createFilters() {
        List<GPUImageFilter> filters = new ArrayList<>(3);
        GPUImageContrastFilter contrast = new GPUImageContrastFilter(1);
        filters.add(contrast);
        GPUImageBulgeDistortionFilter bulge1 = new GPUImageBulgeDistortionFilter(0.31f, 0.42000002f, new PointF(0.5f, 0.3f));
        filters.add(bulge1);
        GPUImageBulgeDistortionFilter bulge2 = new GPUImageBulgeDistortionFilter(0.31f, 0.42000002f, new PointF(0.5f, 0.3f));
        filters.add(bulge2);
        return filters;
    }

    /**
     * Passes the size to index 1, the first bulge, only if it is a 3x3 texture-sampling filter;
     * otherwise nothing changes.
     */
    public void setLineSize(float linesize) {
        GPUImageFilter clipFilter = getFilters().get(1);
        if (clipFilter instanceof GPUImage3x3TextureSamplingFilter) {
            ((GPUImage3x3TextureSamplingFilter) clipFilter).setLineSize(linesize);
        }
    }
}
