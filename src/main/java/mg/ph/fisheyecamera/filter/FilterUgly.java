/*
 * Builds the ugly entry's chain: a neutral contrast pass, then four pinch distortion stages on a
 * two-by-two grid at coordinates 0.3 and 0.7. Each has radius 0.2, and all share one scale from
 * the strength argument. The stages run in the order added, each on the previous one's output.
 */
package mg.ph.fisheyecamera.filter;

import android.graphics.PointF;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

import mg.ph.fisheyecamera.R;
import mg.ph.fisheyecamera.filter.gpu.GPUImagePinchDistortionFilter;

public class FilterUgly extends Filter {

    public static final String SKU = "ugly";

    public FilterUgly() {
        super(SKU, R.drawable.ic_filter_ugly, true);
    }

    @Override
    public GPUImageFilter getFilter(float increament) {
        GPUImageFilterGroup filterGroup = new GPUImageFilterGroup();

        filterGroup.addFilter(new GPUImageContrastFilter(1f));

        // The factor is positive: strength 1 gives scale 0.6 and 0.5 gives 0.3.
        float scale = increament * 0.6f;

        GPUImagePinchDistortionFilter pinch1 = new GPUImagePinchDistortionFilter();
        // Centres are 0.4 apart, exactly twice the 0.2 radius, so horizontal neighbours just
        // touch.
        pinch1.setCenter(new PointF(0.3f, 0.3f));
        pinch1.setRadius(0.2f);
        pinch1.setScale(scale);
        filterGroup.addFilter(pinch1);

        GPUImagePinchDistortionFilter pinch2 = new GPUImagePinchDistortionFilter();
        pinch2.setCenter(new PointF(0.7f, 0.3f));
        pinch2.setRadius(0.2f);
        pinch2.setScale(scale);
        filterGroup.addFilter(pinch2);

        GPUImagePinchDistortionFilter pinch3 = new GPUImagePinchDistortionFilter();
        pinch3.setCenter(new PointF(0.3f, 0.7f));
        pinch3.setRadius(0.2f);
        pinch3.setScale(scale);
        filterGroup.addFilter(pinch3);

        GPUImagePinchDistortionFilter pinch4 = new GPUImagePinchDistortionFilter();
        pinch4.setCenter(new PointF(0.7f, 0.7f));
        pinch4.setRadius(0.2f);
        pinch4.setScale(scale);
        filterGroup.addFilter(pinch4);

        // Five stages are returned: the contrast pass plus four pinches.
        return filterGroup;
    }

}
