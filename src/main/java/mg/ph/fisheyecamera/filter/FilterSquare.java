/*
 * Builds the square entry's chain: a neutral contrast pass, then four bulge stages centred on the
 * four image corners. Each has radius 0.5, and all share one scale from the strength argument.
 */
package mg.ph.fisheyecamera.filter;

import android.graphics.PointF;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBulgeDistortionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

import mg.ph.fisheyecamera.R;

public class FilterSquare extends Filter {

    public static final String SKU = "square";

    public FilterSquare() {
        super(SKU, R.drawable.ic_filter_square, true);
    }

    @Override
    public GPUImageFilter getFilter(float increament) {
        GPUImageFilterGroup filterGroup = new GPUImageFilterGroup();

        filterGroup.addFilter(new GPUImageContrastFilter(1f));

        // Strength 1 gives scale -0.2, 0.5 gives -0.1, and 0 gives no distortion at all.
        float scale = increament * -0.2f;

        GPUImageBulgeDistortionFilter bulg1 = new GPUImageBulgeDistortionFilter();
        // With centres on the corners, only a quarter of each 0.5-radius circle lies inside the
        // frame. Horizontal neighbours at x 0 and x 1 both reach x 0.5, so they meet there without
        // overlapping.
        bulg1.setCenter(new PointF(0f, 0f));
        bulg1.setRadius(0.5f);
        bulg1.setScale(scale);
        filterGroup.addFilter(bulg1);

        GPUImageBulgeDistortionFilter bulg2 = new GPUImageBulgeDistortionFilter();
        bulg2.setCenter(new PointF(1f, 0f));
        bulg2.setRadius(0.5f);
        bulg2.setScale(scale);
        filterGroup.addFilter(bulg2);

        GPUImageBulgeDistortionFilter bulg3 = new GPUImageBulgeDistortionFilter();
        bulg3.setCenter(new PointF(0f, 1f));
        bulg3.setRadius(0.5f);
        bulg3.setScale(scale);
        filterGroup.addFilter(bulg3);

        GPUImageBulgeDistortionFilter bulg4 = new GPUImageBulgeDistortionFilter();
        bulg4.setCenter(new PointF(1f, 1f));
        bulg4.setRadius(0.5f);
        bulg4.setScale(scale);
        filterGroup.addFilter(bulg4);

        return filterGroup;
    }

}
