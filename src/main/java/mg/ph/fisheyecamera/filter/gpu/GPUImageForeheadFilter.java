/*
 * Runs a neutral contrast pass, then four bulges at the centres of the four quarters, (0.25 or
 * 0.75, 0.25 or 0.75), each with radius 0.36. Their scale is negative, -0.216, so in the library's
 * shader the sampling offset near each centre grows to about (1 + 0.216)² ≈ 1.48 instead of
 * shrinking. This squeezes each region rather than magnifying it. The stages run in list order on
 * each other's output.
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

public class GPUImageForeheadFilter extends GPUImageFilterGroup {

    public GPUImageForeheadFilter() {
        super(createFilters());
    }

    private static List<GPUImageFilter> createFilters() {
        List<GPUImageFilter> filters = new ArrayList<>(5);
        GPUImageContrastFilter contrast = new GPUImageContrastFilter(1);
        filters.add(contrast);
        GPUImageBulgeDistortionFilter bulge1 = new GPUImageBulgeDistortionFilter(0.360f, -0.21600002f, new PointF(0.25f, 0.25f));
        filters.add(bulge1);
        GPUImageBulgeDistortionFilter bulge2 = new GPUImageBulgeDistortionFilter(0.360f, -0.21600002f, new PointF(0.75f, 0.25f));
        filters.add(bulge2);
        GPUImageBulgeDistortionFilter bulge3 = new GPUImageBulgeDistortionFilter(0.360f, -0.21600002f, new PointF(0.25f, 0.75f));
        filters.add(bulge3);
        GPUImageBulgeDistortionFilter bulge4 = new GPUImageBulgeDistortionFilter(0.360f, -0.21600002f, new PointF(0.75f, 0.75f));
        filters.add(bulge4);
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
