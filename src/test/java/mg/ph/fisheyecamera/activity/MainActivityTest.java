/*
 * Checks that each launcher button starts its screen, by comparing the class name of the started
 * intent's component.
 */
package mg.ph.fisheyecamera.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import mg.ph.fisheyecamera.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void eachButtonStartsItsScreen() {
		Activity main = Robolectric.setupActivity(MainActivity.class);
		assertStarts(main, R.id.btn_camera, CameraActivity.class);
		assertStarts(main, R.id.btn_gallery, GalleryActivity.class);
		assertStarts(main, R.id.btn_mycreation, MyCreationActivity.class);
	}

	/**
	 * getNextStartedActivity removes the intent it returns, so each call sees only the screen
	 * started by that click.
	 */
	private static void assertStarts(Activity main, int buttonId, Class<?> screen) {
		main.findViewById(buttonId).performClick();
		assertEquals(screen.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}
}
