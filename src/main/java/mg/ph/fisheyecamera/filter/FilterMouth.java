/*
 * Builds the mouth entry's chain: a neutral contrast pass, then one bulge distortion centred
 * slightly off the middle at (0.5, 0.4) with radius 0.35. Its scale follows the strength argument.
 */
package mg.ph.fisheyecamera.filter;

import android.graphics.PointF;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBulgeDistortionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

import mg.ph.fisheyecamera.R;

public class FilterMouth extends Filter {

    public static final String SKU = "mouth";

    public FilterMouth() {
        super(SKU, R.drawable.ic_filter_mouth, true);
    }

    @Override
    public GPUImageFilter getFilter(float increament) {
        GPUImageFilterGroup filterGroup = new GPUImageFilterGroup();

        filterGroup.addFilter(new GPUImageContrastFilter(1f));

        // Scale is linear in strength: 0.5 gives 0.3, 1 gives 0.6, and 0 gives scale 0, which
        // leaves the image undistorted.
        float scale = increament * 0.6f;

        GPUImageBulgeDistortionFilter bulg3 = new GPUImageBulgeDistortionFilter();
        bulg3.setCenter(new PointF(0.5f, 0.4f));
        bulg3.setRadius(0.35f);
        bulg3.setScale(scale);
        filterGroup.addFilter(bulg3);

        return filterGroup;
    }

}
