/*
 * Warps two side-by-side regions: a neutral contrast pass, then bulges centred at x 0.35 and x
 * 0.65 on the horizontal midline, applied one after the other. Both use scale 0.48, but the right
 * one has radius 0.23 against 0.2, so it reaches a little farther.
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

public class GPUImageCheeksFilter extends GPUImageFilterGroup {

    public GPUImageCheeksFilter() {
        super(createFilters());
    }

    private static List<GPUImageFilter> createFilters() {
        List<GPUImageFilter> filters = new ArrayList<>(3);
        GPUImageContrastFilter contrast = new GPUImageContrastFilter(1);
        filters.add(contrast);
        GPUImageBulgeDistortionFilter bulge1 = new GPUImageBulgeDistortionFilter(0.2f, 0.48000002f, new PointF(0.35f, 0.5f));
        filters.add(bulge1);
        GPUImageBulgeDistortionFilter bulge2 = new GPUImageBulgeDistortionFilter(0.23f, 0.48000002f, new PointF(0.65f, 0.5f));
        filters.add(bulge2);
        return filters;
    }

    /**
     * Only acts when index 1, the left bulge, is a 3x3 texture-sampling filter; any other stage
     * type leaves the group unchanged.
     */
    public void setLineSize(float linesize) {
        GPUImageFilter clipFilter = getFilters().get(1);
        if (clipFilter instanceof GPUImage3x3TextureSamplingFilter) {
            ((GPUImage3x3TextureSamplingFilter) clipFilter).setLineSize(linesize);
        }
    }
}
