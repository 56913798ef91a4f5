/*
 * Builds the witch effect as a new two-stage GPUImage group on each getFilter call: a contrast
 * pass at 1, which leaves contrast unchanged, then a swirl fixed at texture point (0.5, 0.4) with
 * angle 0.2.
 */
package mg.ph.fisheyecamera.filter;

import android.graphics.PointF;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSwirlFilter;

import mg.ph.fisheyecamera.R;

public class FilterWitch extends Filter {
    public static final String SKU = "witch";

    public FilterWitch() {
        super(SKU, R.drawable.ic_filter_witch, true);
    }

    @Override
    public GPUImageFilter getFilter(float scale) {
        GPUImageFilterGroup filter = new GPUImageFilterGroup();
        filter.addFilter(new GPUImageContrastFilter(1.0f));
        // The swirl radius grows linearly with scale, e.g. scale 1 gives 0.2 and scale 2 gives
        // 0.4.
        float sacleWitch = 0.2f * scale;
        GPUImageSwirlFilter swirl = new GPUImageSwirlFilter();
        swirl.setCenter(new PointF(0.5f, 0.4f));
        swirl.setAngle(0.2f);
        swirl.setRadius(sacleWitch);
        filter.addFilter(swirl);
        return filter;
    }
}
