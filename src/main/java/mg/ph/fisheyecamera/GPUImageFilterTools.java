package mg.ph.fisheyecamera;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBulgeDistortionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

import java.util.Collections;
import java.util.List;

public class GPUImageFilterTools {

	public interface OnGpuImageFilterChosenListener {
		void onGpuImageFilterChosenListener(GPUImageFilter filter);
	}

	/**
	 * Maps the strength slider onto a filter: a percentage becomes the scale of every bulge stage,
	 * whether the filter is a bulge itself or a group that holds bulges. Other stages keep their
	 * settings.
	 */
	public static class FilterAdjuster {
		private final GPUImageFilter mFilter;

		public FilterAdjuster(final GPUImageFilter filter) {
			mFilter = filter;
		}

		public void adjust(final int percentage) {
			List<GPUImageFilter> stages = mFilter instanceof GPUImageFilterGroup
					? ((GPUImageFilterGroup) mFilter).getFilters()
					: Collections.singletonList(mFilter);
			for (GPUImageFilter stage : stages) {
				if (stage instanceof GPUImageBulgeDistortionFilter) {
					((GPUImageBulgeDistortionFilter) stage).setScale(percentage / 100f);
				}
			}
		}
	}
}
