/*
 * Builds the nose entry's chain: a neutral contrast pass and two bulge stages placed symmetrically
 * at x 0.25 and 0.75 on the horizontal midline. Both have radius 0.34 and share one scale derived
 * from the strength argument.
 */
package mg.ph.fisheyecamera.filter;

import android.graphics.PointF;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBulgeDistortionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

import mg.ph.fisheyecamera.R;

public class FilterNose extends Filter {

    public static final String SKU = "nose";

    public FilterNose() {
        super(SKU, R.drawable.ic_filter_nose, true);
    }

    @Override
    public GPUImageFilter getFilter(float increament) {
        GPUImageFilterGroup filterGroup = new GPUImageFilterGroup();

        filterGroup.addFilter(new GPUImageContrastFilter(1f));

        // The factor is negative, so strength 1 gives scale -0.24 and 0.5 gives -0.12; the
        // negative sign makes the bulges shrink rather than magnify.
        float scale = increament * -0.24f;

        GPUImageBulgeDistortionFilter bulg1 = new GPUImageBulgeDistortionFilter();
        bulg1.setCenter(new PointF(0.25f, 0.5f));
        bulg1.setRadius(0.34f);
        bulg1.setScale(scale);
        filterGroup.addFilter(bulg1);

        GPUImageBulgeDistortionFilter bulg2 = new GPUImageBulgeDistortionFilter();
        bulg2.setCenter(new PointF(0.75f, 0.5f));
        bulg2.setRadius(0.34f);
        bulg2.setScale(scale);
        filterGroup.addFilter(bulg2);

        return filterGroup;
    }

}
