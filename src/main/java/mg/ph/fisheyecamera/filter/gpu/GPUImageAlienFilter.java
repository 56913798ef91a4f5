/*
 * Builds a fixed ten-stage distortion pipeline: a neutral contrast pass followed by nine identical
 * bulges, each stage reading the previous stage's output. The bulge centres form a three-by-three
 * grid, x at 0.125, 0.5 and 0.875 and y at 0.125, 0.25 and 0.375, so neighbouring warps overlap
 * and compound. All parameters are set once in the constructor, and setLineSize is the only method
 * that tries to change a stage afterwards.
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

public class GPUImageAlienFilter extends GPUImageFilterGroup {

    public GPUImageAlienFilter() {
        super(createFilters());
    }

    /**
     * Must be static because it runs inside the super(...) call. List order is render order, and
     * index 0 is the contrast pass. Every bulge uses radius 0.39 and scale 0.336.
     */
    private static List<GPUImageFilter> createFilters() {
        List<GPUImageFilter> filters = new ArrayList<>(10);
        GPUImageContrastFilter contrast = new GPUImageContrastFilter(1);
        filters.add(contrast);
        GPUImageBulgeDistortionFilter bulge1 = new GPUImageBulgeDistortionFilter(0.39f, 0.336f, new PointF(0.125f, 0.125f));
        filters.add(bulge1);
        GPUImageBulgeDistortionFilter bulge2 = new GPUImageBulgeDistortionFilter(0.39f, 0.336f, new PointF(0.125f, 0.25f));
        filters.add(bulge2);
        GPUImageBulgeDistortionFilter bulge3 = new GPUImageBulgeDistortionFilter(0.39f, 0.336f, new PointF(0.125f, 0.375f));
        filters.add(bulge3);
        GPUImageBulgeDistortionFilter bulge4 = new GPUImageBulgeDistortionFilter(0.39f, 0.336f, new PointF(0.5f, 0.125f));
        filters.add(bulge4);
        GPUImageBulgeDistortionFilter bulge5 = new GPUImageBulgeDistortionFilter(0.39f, 0.336f, new PointF(0.5f, 0.25f));
        filters.add(bulge5);
        GPUImageBulgeDistortionFilter bulge6 = new GPUImageBulgeDistortionFilter(0.39f, 0.336f, new PointF(0.5f, 0.375f));
        filters.add(bulge6);
        GPUImageBulgeDistortionFilter bulge7 = new GPUImageBulgeDistortionFilter(0.39f, 0.336f, new PointF(0.875f, 0.125f));
        filters.add(bulge7);
        GPUImageBulgeDistortionFilter bulge8 = new GPUImageBulgeDistortionFilter(0.39f, 0.336f, new PointF(0.875f, 0.25f));
        filters.add(bulge8);
        GPUImageBulgeDistortionFilter bulge9 = new GPUImageBulgeDistortionFilter(0.39f, 0.336f, new PointF(0.875f, 0.375f));
        filters.add(bulge9);
        return filters;
    }

    /**
     * Forwards the line size to index 1, the first bulge, only if that stage is a 3x3
     * texture-sampling filter; otherwise the call changes nothing.
     */
    public void setLineSize(float linesize) {
        GPUImageFilter clipFilter = getFilters().get(1);
        if (clipFilter instanceof GPUImage3x3TextureSamplingFilter) {
            ((GPUImage3x3TextureSamplingFilter) clipFilter).setLineSize(linesize);
        }
    }
}
