/*
 * Builds the pentagon entry's chain: a neutral contrast pass, then nine bulge stages on a
 * three-by-three grid at coordinates 0.15, 0.5 and 0.85. All have radius 0.25 and one shared scale
 * taken from the strength argument. The group runs its stages in the order added, each reading the
 * previous stage's output. The grid is therefore processed column by column from x 0.15 to 0.85,
 * and from y 0.15 to 0.85 within each column.
 */
package mg.ph.fisheyecamera.filter;

import android.graphics.PointF;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBulgeDistortionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

import mg.ph.fisheyecamera.R;

public class FilterPentagon extends Filter {

    public static final String SKU = "pentagon";

    public FilterPentagon() {
        super(SKU, R.drawable.ic_filter_pentagon, true);
    }

    @Override
    public GPUImageFilter getFilter(float increament) {
        GPUImageFilterGroup filterGroup = new GPUImageFilterGroup();

        filterGroup.addFilter(new GPUImageContrastFilter(1f));

        // Strength 1 gives scale -0.2 and 0.5 gives -0.1; because the sign is negative, each
        // circle shrinks its contents instead of enlarging them.
        float scale = increament * -0.2f;

        GPUImageBulgeDistortionFilter bulg1 = new GPUImageBulgeDistortionFilter();
        // Centres are 0.35 apart with radius 0.25, so horizontally neighbouring circles overlap by
        // 0.15. Pixels there are warped twice, and reordering the stages changes the result.
        bulg1.setCenter(new PointF(0.15f, 0.15f));
        bulg1.setRadius(0.25f);
        bulg1.setScale(scale);
        filterGroup.addFilter(bulg1);

        GPUImageBulgeDistortionFilter bulg2 = new GPUImageBulgeDistortionFilter();
        bulg2.setCenter(new PointF(0.15f, 0.5f));
        bulg2.setRadius(0.25f);
        bulg2.setScale(scale);
        filterGroup.addFilter(bulg2);

        GPUImageBulgeDistortionFilter bulg3 = new GPUImageBulgeDistortionFilter();
        bulg3.setCenter(new PointF(0.15f, 0.85f));
        bulg3.setRadius(0.25f);
        bulg3.setScale(scale);
        filterGroup.addFilter(bulg3);

        GPUImageBulgeDistortionFilter bulg4 = new GPUImageBulgeDistortionFilter();
        bulg4.setCenter(new PointF(0.5f, 0.15f));
        bulg4.setRadius(0.25f);
        bulg4.setScale(scale);
        filterGroup.addFilter(bulg4);

        GPUImageBulgeDistortionFilter bulg5 = new GPUImageBulgeDistortionFilter();
        bulg5.setCenter(new PointF(0.5f, 0.5f));
        bulg5.setRadius(0.25f);
        bulg5.setScale(scale);
        filterGroup.addFilter(bulg5);

        GPUImageBulgeDistortionFilter bulg6 = new GPUImageBulgeDistortionFilter();
        bulg6.setCenter(new PointF(0.5f, 0.85f));
        bulg6.setRadius(0.25f);
        bulg6.setScale(scale);
        filterGroup.addFilter(bulg6);

        GPUImageBulgeDistortionFilter bulg7 = new GPUImageBulgeDistortionFilter();
        bulg7.setCenter(new PointF(0.85f, 0.15f));
        bulg7.setRadius(0.25f);
        bulg7.setScale(scale);
        filterGroup.addFilter(bulg7);

        GPUImageBulgeDistortionFilter bulg8 = new GPUImageBulgeDistortionFilter();
        bulg8.setCenter(new PointF(0.85f, 0.5f));
        bulg8.setRadius(0.25f);
        bulg8.setScale(scale);
        filterGroup.addFilter(bulg8);

        GPUImageBulgeDistortionFilter bulg9 = new GPUImageBulgeDistortionFilter();
        bulg9.setCenter(new PointF(0.85f, 0.85f));
        bulg9.setRadius(0.25f);
        bulg9.setScale(scale);
        filterGroup.addFilter(bulg9);

        // The group holds ten passes in all: one contrast stage plus nine bulges, each a
        // full-frame render.
        return filterGroup;
    }

}
