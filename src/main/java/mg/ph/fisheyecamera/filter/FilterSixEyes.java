/*
 * Builds the sixeyes entry's chain: a contrast pass at GPUImage's neutral level 1.0 followed by a
 * GPUImageSixEyesFilter stage. No setters are called on that stage, so it runs with its own
 * defaults and the strength argument has no effect.
 */
package mg.ph.fisheyecamera.filter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

import mg.ph.fisheyecamera.R;
import mg.ph.fisheyecamera.filter.gpu.GPUImageSixEyesFilter;

public class FilterSixEyes extends Filter {

    public static final String SKU = "sixeyes";

    public FilterSixEyes() {
        super(SKU, R.drawable.ic_filter_sixeyes, false);
    }

    @Override
    public GPUImageFilter getFilter(float increament) {
        GPUImageFilterGroup filterGroup = new GPUImageFilterGroup();

        filterGroup.addFilter(new GPUImageContrastFilter(1f));

        GPUImageSixEyesFilter filter = new GPUImageSixEyesFilter();

        filterGroup.addFilter(filter);

        return filterGroup;
    }

}
