/*
 * Builds the titan entry's chain: a neutral contrast pass followed by a stretch distortion stage
 * whose centre moves with the strength argument. No other parameter of the stretch stage is set.
 */
package mg.ph.fisheyecamera.filter;

import android.graphics.PointF;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

import mg.ph.fisheyecamera.R;
import mg.ph.fisheyecamera.filter.gpu.GPUImageStretchDistortionFilter;

public class FilterTitan extends Filter {

    public static final String SKU = "titan";

    public FilterTitan() {
        super(SKU, R.drawable.ic_filter_titan, true);
    }

    @Override
    public GPUImageFilter getFilter(float increament) {
        GPUImageFilterGroup filterGroup = new GPUImageFilterGroup();

        filterGroup.addFilter(new GPUImageContrastFilter(1f));

        // Strength 0 gives centre (0.4, 0.4) and strength 1 gives (0.5, 0.5). Because x and y
        // share the value, the centre moves along the diagonal.
        float center = 0.4f + (increament * 0.1f);

        GPUImageStretchDistortionFilter stretch = new GPUImageStretchDistortionFilter();
        stretch.setCenter(new PointF(center, center));
        filterGroup.addFilter(stretch);

        return filterGroup;
    }

}
