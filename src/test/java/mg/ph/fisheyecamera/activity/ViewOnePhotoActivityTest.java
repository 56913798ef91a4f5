/*
 * Robolectric tests that start ViewOnePhotoActivity with an "ImagePath" extra and check three
 * things: the photo is shown, sharing sends a content copy through a chooser, and delete asks
 * first, then removes the file or keeps it. The open helper writes a real JPEG before the activity
 * starts so there is something to decode. Each test uses its own file name in the app's files
 * directory, so a deletion in one test cannot change what another test finds.
 */
package mg.ph.fisheyecamera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;

import javax.imageio.ImageIO;

import mg.ph.fisheyecamera.R;

@RunWith(RobolectricTestRunner.class)
public class ViewOnePhotoActivityTest {

	private ViewOnePhotoActivity open(File photo) throws Exception {
		// Writes a 32×24 blank RGB JPEG; the assertion on the bitmap width expects 32, so changing
		// this size means changing that check too.
		ImageIO.write(new BufferedImage(32, 24, BufferedImage.TYPE_INT_RGB), "jpg", photo);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewOnePhotoActivity.class)
				.putExtra("ImagePath", photo.getPath());
		// setup() takes the activity through create, start and resume, so its views are laid out
		// and can take clicks.
		return Robolectric.buildActivity(ViewOnePhotoActivity.class, intent).setup().get();
	}

	@Test
	public void showsThePhotoAndSharesACopyThroughTheMediaStore() throws Exception {
		ViewOnePhotoActivity activity = open(new File(RuntimeEnvironment.getApplication().getFilesDir(), "1.jpg"));
		ImageView image = activity.findViewById(R.id.displayimage);
		assertEquals(32, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
		// A height above zero shows the ImageView was actually laid out, not only given a
		// drawable.
		assertTrue(image.getHeight() > 0);

		activity.findViewById(R.id.share_icon).performClick();
		// getNextStartedActivity hands back the oldest recorded intent and removes it; the share
		// intent is expected wrapped inside an ACTION_CHOOSER intent under EXTRA_INTENT.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("image/*", share.getType());
		Uri copy = share.getParcelableExtra(Intent.EXTRA_STREAM);
		// The stream must be a content Uri; reading at least one byte through the content resolver
		// shows the copy holds data.
		assertEquals("content", copy.getScheme());
		try (InputStream in = activity.getContentResolver().openInputStream(copy)) {
			assertTrue(in.read() != -1);
		}
	}

	@Test
	public void shareDoesNothingWhenThePhotoCannotBeRead() {
		// As on a device, a file that can't be decoded gives no bitmap.
		ShadowBitmapFactory.setAllowInvalidImageData(false);
		// gone.jpg is never written, so decoding fails; a null next intent shows that the share
		// click started nothing.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewOnePhotoActivity.class)
				.putExtra("ImagePath", new File(RuntimeEnvironment.getApplication().getFilesDir(), "gone.jpg").getPath());
		ViewOnePhotoActivity activity = Robolectric.buildActivity(ViewOnePhotoActivity.class, intent).setup().get();
		activity.findViewById(R.id.share_icon).performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void deleteAsksThenRemovesTheFileAndGoesHome() throws Exception {
		File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "2.jpg");
		ViewOnePhotoActivity activity = open(photo);
		activity.findViewById(R.id.btnDelete).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// Both dialog buttons must use the text colour from R.color.fontcolor.
		int fontcolor = ContextCompat.getColor(activity, R.color.fontcolor);
		assertEquals(fontcolor, dialog.getButton(AlertDialog.BUTTON_POSITIVE).getCurrentTextColor());
		assertEquals(fontcolor, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getCurrentTextColor());

		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs whatever the confirm click posted to it before the file and
		// the next intent are checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(photo.exists());
		assertEquals(MainActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// Besides starting MainActivity, the activity must finish itself so it doesn't stay on the
		// back stack.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void cancelKeepsTheFileAndBackCloses() throws Exception {
		File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "3.jpg");
		ViewOnePhotoActivity activity = open(photo);
		activity.findViewById(R.id.btnDelete).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((AlertDialog) dialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The negative button only dismisses the dialog: the file stays and the activity keeps
		// running until back is pressed.
		assertFalse(dialog.isShowing());
		assertTrue(photo.exists());
		assertFalse(activity.isFinishing());

		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}
}
