/*
 * Robolectric tests for the effect catalogue and the GPU filter groups. They check the order and
 * the adjustability of the effects that Filter.getFilterList returns, and that every entry
 * resolves an icon and builds a filter with and without a level. They also check that the strong
 * group's stages bulge at distinct centres, that every distortion group accepts setLineSize, and
 * that a purchase flag written through the context is kept separately for each effect.
 */
package mg.ph.fisheyecamera.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.PointF;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import mg.ph.fisheyecamera.filter.gpu.GPUImageAlienFilter;
import mg.ph.fisheyecamera.filter.gpu.GPUImageCheeksFilter;
import mg.ph.fisheyecamera.filter.gpu.GPUImageDinosaurFilter;
import mg.ph.fisheyecamera.filter.gpu.GPUImageDroopyFilter;
import mg.ph.fisheyecamera.filter.gpu.GPUImageFishFilter;
import mg.ph.fisheyecamera.filter.gpu.GPUImageForeheadFilter;
import mg.ph.fisheyecamera.filter.gpu.GPUImageLongerFilter;
import mg.ph.fisheyecamera.filter.gpu.GPUImageMirrorHorizontal2Filter;
import mg.ph.fisheyecamera.filter.gpu.GPUImageMirrorHorizontalFilter;
import mg.ph.fisheyecamera.filter.gpu.GPUImageMirrorVertical2Filter;
import mg.ph.fisheyecamera.filter.gpu.GPUImageMirrorVerticalFilter;
import mg.ph.fisheyecamera.filter.gpu.GPUImageMouthFilter;
import mg.ph.fisheyecamera.filter.gpu.GPUImageNoseFilter;
import mg.ph.fisheyecamera.filter.gpu.GPUImagePentagonFilter;
import mg.ph.fisheyecamera.filter.gpu.GPUImageSquareFilter;
import mg.ph.fisheyecamera.filter.gpu.GPUImageStrongFilter;
import mg.ph.fisheyecamera.filter.gpu.GPUImageTiTanFilter;
import mg.ph.fisheyecamera.filter.gpu.GPUImageUglyFilter;
import mg.ph.fisheyecamera.filter.gpu.GPUImageWitchFilter;

@RunWith(RobolectricTestRunner.class)
public class FilterTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void catalogGivesTheEffectsInOrderEachWithIconAndFilter() {
		List<String> ids = new ArrayList<String>();
		List<String> fixed = new ArrayList<String>();
		// For each entry the icon drawable must resolve, and both getFilter(0.5f) and the
		// no-argument getFilter() must return a filter.
		for (Filter filter : Filter.getFilterList(context)) {
			ids.add(filter.getFilterId());
			if (!filter.isAdjustable()) {
				fixed.add(filter.getFilterId());
			}
			assertNotNull(context.getDrawable(filter.getIconRid()));
			assertNotNull(filter.getFilter(0.5f));
			assertNotNull(filter.getFilter());
		}
		// The order matters: the list holds 21 ids, and any added, removed or reordered effect
		// must be reflected here.
		assertEquals(Arrays.asList("titan", "mouth", "cheeks", "square", "pentagon", "dinosaur",
				"alien", "center", "witch", "longer", "nose", "forehead", "droopy", "strong", "fish",
				"ugly", "mirror_horizontal", "mirror_vertical", "mirror_horizontal_two",
				"mirror_vertical_two", "sixeyes"), ids);
		// Exactly these last five are fixed, which means the first sixteen entries all report
		// isAdjustable true.
		assertEquals(Arrays.asList("mirror_horizontal", "mirror_vertical", "mirror_horizontal_two",
				"mirror_vertical_two", "sixeyes"), fixed);
	}

	@Test
	public void strongBulgesSevenDifferentPlaces() {
		Set<PointF> centres = new HashSet<PointF>();
		// subList(1, 8) takes the stages at indices 1 to 7, seven of them, and skips index 0.
		for (GPUImageFilter stage : ((GPUImageFilterGroup) new FilterStrong().getFilter(1f)).getFilters()
				.subList(1, 8)) {
			// Reads each stage's private "center" field by reflection; PointF compares by x and y,
			// so a set of size 7 means no two stages share a centre.
			centres.add(ReflectionHelpers.<PointF>getField(stage, "center"));
		}
		assertEquals(7, centres.size());
	}

	@Test
	public void lineSizeLeavesEveryDistortionGroupWorking() throws Exception {
		for (Class<?> group : Arrays.<Class<?>>asList(GPUImageAlienFilter.class,
				GPUImageCheeksFilter.class, GPUImageDinosaurFilter.class, GPUImageDroopyFilter.class,
				GPUImageFishFilter.class, GPUImageForeheadFilter.class, GPUImageLongerFilter.class,
				GPUImageMirrorHorizontalFilter.class, GPUImageMirrorHorizontal2Filter.class,
				GPUImageMirrorVerticalFilter.class, GPUImageMirrorVertical2Filter.class,
				GPUImageMouthFilter.class, GPUImageNoseFilter.class, GPUImagePentagonFilter.class,
				GPUImageSquareFilter.class, GPUImageStrongFilter.class, GPUImageTiTanFilter.class,
				GPUImageUglyFilter.class, GPUImageWitchFilter.class)) {
			// Needs a public no-argument constructor and a public setLineSize(float) on each
			// class; the test passes if no call throws.
			group.getMethod("setLineSize", float.class).invoke(group.getConstructor().newInstance(), 2f);
		}
	}

	@Test
	public void purchaseIsUnpaidUntilSetAndKeptPerEffect() {
		// Separate FilterAlien instances are used, so the flag set by one must reach a fresh
		// instance through the same context, while FilterCenter stays unpaid.
		assertFalse(new FilterAlien().hasPurchased(context));
		new FilterAlien().setPurchased(context, true);
		assertTrue(new FilterAlien().hasPurchased(context));
		assertFalse(new FilterCenter().hasPurchased(context));
	}
}
