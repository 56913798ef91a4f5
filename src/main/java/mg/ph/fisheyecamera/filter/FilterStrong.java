/*
 * Builds the strong entry's chain: a neutral contrast pass followed by seven bulge stages that
 * share one scale derived from the strength argument. The strength is multiplied by a negative
 * constant, so higher strength squeezes each region harder rather than enlarging it. A new group
 * is built on every call.
 */
package mg.ph.fisheyecamera.filter;

import android.graphics.PointF;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBulgeDistortionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

import mg.ph.fisheyecamera.R;

public class FilterStrong extends Filter {

    public static final String SKU = "strong";

    public FilterStrong() {
        super(SKU, R.drawable.ic_filter_strong, true);
    }

    /**
     * Builds seven bulge stages with radius 0.34 and one shared scale. They are placed in columns
     * at x 0.125, 0.5 and 0.875: three down each side, at y 0.125, 0.875 and 0.5, and one in the
     * centre. The stages run in the order added, and each works on the output
     * of the one before.
     */
    @Override
    public GPUImageFilter getFilter(float increament) {
        GPUImageFilterGroup filterGroup = new GPUImageFilterGroup();

        filterGroup.addFilter(new GPUImageContrastFilter(1f));

        // Strength 1 gives scale -0.22, 0.5 gives -0.11, and 0 gives 0, which leaves every stage
        // without effect.
        float scale = increament * -0.22f;

        GPUImageBulgeDistortionFilter bulg1 = new GPUImageBulgeDistortionFilter();
        // Columns are 0.375 apart while each radius is 0.34, so horizontally adjacent circles
        // overlap by 0.305. Pixels in those bands are warped by two stages, and the result depends
        // on the order in which the stages were added.
        bulg1.setCenter(new PointF(0.125f, 0.125f));
        bulg1.setRadius(0.34f);
        bulg1.setScale(scale);
        filterGroup.addFilter(bulg1);

        GPUImageBulgeDistortionFilter bulg2 = new GPUImageBulgeDistortionFilter();
        bulg2.setCenter(new PointF(0.125f, 0.875f));
        bulg2.setRadius(0.34f);
        bulg2.setScale(scale);
        filterGroup.addFilter(bulg2);

        GPUImageBulgeDistortionFilter bulg3 = new GPUImageBulgeDistortionFilter();
        bulg3.setCenter(new PointF(0.125f, 0.5f));
        bulg3.setRadius(0.34f);
        bulg3.setScale(scale);
        filterGroup.addFilter(bulg3);

        GPUImageBulgeDistortionFilter bulg4 = new GPUImageBulgeDistortionFilter();
        // This is the only stage in the middle column; it overlaps the middle circles of both side
        // columns at y 0.5.
        bulg4.setCenter(new PointF(0.5f, 0.5f));
        bulg4.setRadius(0.34f);
        bulg4.setScale(scale);
        filterGroup.addFilter(bulg4);

        GPUImageBulgeDistortionFilter bulg5 = new GPUImageBulgeDistortionFilter();
        bulg5.setCenter(new PointF(0.875f, 0.125f));
        bulg5.setRadius(0.34f);
        bulg5.setScale(scale);
        filterGroup.addFilter(bulg5);

        GPUImageBulgeDistortionFilter bulg6 = new GPUImageBulgeDistortionFilter();
        bulg6.setCenter(new PointF(0.875f, 0.875f));
        bulg6.setRadius(0.34f);
        bulg6.setScale(scale);
        filterGroup.addFilter(bulg6);

        GPUImageBulgeDistortionFilter bulg7 = new GPUImageBulgeDistortionFilter();
        bulg7.setCenter(new PointF(0.875f, 0.5f));
        bulg7.setRadius(0.34f);
        bulg7.setScale(scale);
        filterGroup.addFilter(bulg7);

        // The returned group holds eight stages: the contrast pass plus seven bulges.
        return filterGroup;
    }

}
