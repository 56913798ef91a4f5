/*
 * Robolectric tests for GalleryActivity. On start it asks for an image pick. A returned photo is
 * shown in the GPUImageView through the chosen effect, and saving writes a JPEG into Pictures/Fish
 * Eye Camera. A cancelled pick or the back button closes the screen.
 */
package mg.ph.fisheyecamera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.SeekBar;

import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import mg.ph.fisheyecamera.R;
import mg.ph.fisheyecamera.filter.gpu.GPUImageLongerFilter;
import mg.ph.fisheyecamera.filter.gpu.GPUImageMouthFilter;

@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {

	@Before
	public void setUp() {
		TestDevice.reportOpenGlEs2();
	}

	@Test
	public void pickedPhotoIsShownThroughTheEffectAndSaved() throws Exception {
		// A real 64×48 JPEG is written so there is an actual image to decode and filter.
		File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
		ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", photo);
		GalleryActivity activity = Robolectric.setupActivity(GalleryActivity.class);
		// The pick request is sent as soon as the activity starts, so it is already queued here.
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals("image/*", pick.getType());

		// Delivers the result as if the photo had been picked, with its file URI as the data.
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		GPUImageView view = activity.findViewById(R.id.gpuimage);
		// The bitmap loads off the main thread, so the test polls until GPUImage holds it.
		TestDevice.idleUntil(() -> ReflectionHelpers.getField(view.getGPUImage(), "currentBitmap") != null);

		// effect4 selects the mouth effect and shows the circle overlay; effect7 selects the
		// longer effect and hides it.
		activity.findViewById(R.id.effect4).performClick();
		assertEquals(GPUImageMouthFilter.class, view.getFilter().getClass());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.circle_filter).getVisibility());
		activity.findViewById(R.id.effect7).performClick();
		assertEquals(GPUImageLongerFilter.class, view.getFilter().getClass());
		assertEquals(View.GONE, activity.findViewById(R.id.circle_filter).getVisibility());
		((SeekBar) activity.findViewById(R.id.seekBar)).setProgress(60);
		// The bulge stage at index 1 of the longer group takes the slider value as 60 / 100f =
		// 0.6.
		GPUImageFilter bulge = ((GPUImageFilterGroup) view.getFilter()).getFilters().get(1);
		assertEquals(0.6f, (float) ReflectionHelpers.getField(bulge, "scale"), 1e-6f);

		activity.findViewById(R.id.button_save).performClick();
		File folder = new File(Environment.getExternalStoragePublicDirectory(
				Environment.DIRECTORY_PICTURES), "Fish Eye Camera");
		// Saving runs in the background, so the test polls until the result toast appears.
		TestDevice.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("Image Save Successfully", ShadowToast.getTextOfLatestToast());
		File[] saved = folder.listFiles();
		assertEquals(1, saved.length);
		assertTrue(saved[0].getName().matches("\\d+\\.jpg"));
		assertTrue(saved[0].length() > 0);
	}

	@Test
	public void cancelledPickAndBackCloseTheScreen() {
		GalleryActivity activity = Robolectric.setupActivity(GalleryActivity.class);
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		// A cancelled result with no data intent finishes the screen.
		shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, null);
		assertTrue(activity.isFinishing());

		activity = Robolectric.setupActivity(GalleryActivity.class);
		activity.findViewById(R.id.back_btn).performClick();
		assertTrue(activity.isFinishing());
	}
}
