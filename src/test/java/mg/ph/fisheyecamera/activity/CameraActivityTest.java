/*
 * Robolectric tests that run CameraActivity against shadow cameras: a back camera with id 0 and
 * sensor orientation 90, and a front camera with id 1 at 270, are registered before each test. The
 * activity's private state is read by reflection: the camera inside its mCamera wrapper, its
 * mGPUImage, and that GPUImage's filter. The tests cover preview setup, the effect, colour, strip
 * and switch controls, image rotation at each display rotation, effect cycling, the timer dialog,
 * countdown, capture and save, pausing mid-countdown, and a camera that fails to open.
 */
package mg.ph.fisheyecamera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.os.Environment;
import android.os.Looper;
import android.view.Surface;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageRenderer;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.util.Rotation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import mg.ph.fisheyecamera.R;
import mg.ph.fisheyecamera.filter.gpu.GPUImageDinosaurFilter;
import mg.ph.fisheyecamera.filter.gpu.GPUImageDroopyFilter;
import mg.ph.fisheyecamera.filter.gpu.GPUImageLongerFilter;
import mg.ph.fisheyecamera.filter.gpu.GPUImageMouthFilter;
import mg.ph.fisheyecamera.filter.gpu.GPUImageStrongFilter;

@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {

	@Before
	public void setUp() {
		// The activity's GPUImage checks for OpenGL ES 2, so this has to run before any activity
		// is set up.
		TestDevice.reportOpenGlEs2();
		// The back camera is registered first, so id 0 is the one the activity opens at start
		// (406).
		addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK, 90);
		addCamera(1, Camera.CameraInfo.CAMERA_FACING_FRONT, 270);
	}

	@Test
	public void previewOpensBackCameraThroughGPUImage() throws Exception {
		// Supported focus modes are put on the shadow's parameters before the activity starts, so
		// the check at 411 can show continuous-picture being chosen while auto is also offered.
		Camera.Parameters supported = Camera.open(0).getParameters();
		shadowOf(supported).setSupportedFocusModes(Camera.Parameters.FOCUS_MODE_AUTO,
				Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
		Camera.open(0).setParameters(supported);

		CameraActivity activity = Robolectric.setupActivity(CameraActivity.class);
		// Preview start and renderer setup run through the main looper and the GL thread, so this
		// waits for both before anything is asserted.
		finishFrames(activity);

		Camera camera = camera(activity);
		assertEquals(0, ShadowCamera.getLastOpenedCameraId());
		assertTrue(shadowOf(camera).isPreviewing());
		Camera.Parameters parameters = camera.getParameters();
		assertEquals(1280, parameters.getPreviewSize().width);
		assertEquals(720, parameters.getPreviewSize().height);
		assertEquals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE, parameters.getFocusMode());
		// Matches CameraHelper.getCameraDisplayOrientation for a back camera: display rotation 0
		// gives (90 - 0 + 360) % 360 = 90. A back camera is not mirrored, so nothing is flipped.
		assertEquals(Rotation.ROTATION_90, renderer(activity).getRotation());
		assertFalse(renderer(activity).isFlippedVertically());
		assertEquals(GPUImageMouthFilter.class, filter(activity).getClass());
	}

	@Test
	public void controlsPickEffectsStripCameraColourAndStrength() throws Exception {
		CameraActivity activity = Robolectric.setupActivity(CameraActivity.class);
		View circle = activity.findViewById(R.id.circle_filter);
		View strip = activity.findViewById(R.id.horizontalScrollView1);

		click(activity, R.id.effect5);
		// effect5 selects the dinosaur effect and shows the circle overlay. effect7 selects the
		// longer effect and hides it.
		assertEquals(GPUImageDinosaurFilter.class, filter(activity).getClass());
		assertEquals(View.VISIBLE, circle.getVisibility());
		click(activity, R.id.effect7);
		assertEquals(GPUImageLongerFilter.class, filter(activity).getClass());
		assertEquals(View.GONE, circle.getVisibility());

		((SeekBar) activity.findViewById(R.id.seekBar)).setProgress(80);
		// The longer effect is a filter group whose stage at index 1 is a bulge. A slider value of
		// 80 becomes 80 / 100f = 0.8, the same mapping FilterAdjuster.adjust applies.
		GPUImageFilter bulge = ((GPUImageFilterGroup) filter(activity)).getFilters().get(1);
		assertEquals(0.8f, (float) ReflectionHelpers.getField(bulge, "scale"), 1e-6f);

		// The theme button shows the effect strip on the first press and hides it on the second.
		click(activity, R.id.theme_btn);
		assertEquals(View.VISIBLE, strip.getVisibility());
		click(activity, R.id.theme_btn);
		assertEquals(View.GONE, strip.getVisibility());

		// The black-and-white button switches the camera's own colour effect between mono and
		// none; GPUImage's filter is not involved.
		click(activity, R.id.blackwhite_effect);
		assertEquals(Camera.Parameters.EFFECT_MONO, camera(activity).getParameters().getColorEffect());
		click(activity, R.id.blackwhite_effect);
		assertEquals(Camera.Parameters.EFFECT_NONE, camera(activity).getParameters().getColorEffect());

		// The back camera is kept before the switch so the test can check afterwards that it was
		// released.
		Camera back = camera(activity);
		click(activity, R.id.img_switch_camera);
		finishFrames(activity);
		assertTrue(shadowOf(back).isReleased());
		assertEquals(1, ShadowCamera.getLastOpenedCameraId());
		assertTrue(shadowOf(camera(activity)).isPreviewing());
		// GPUImage mirrors the camera's image before turning it, so its renderer holds the
		// mirroring as a vertical flip.
		assertTrue(renderer(activity).isFlippedVertically());
		// The front camera adds the display rotation: (270 + 0) % 360 = 270.
		assertEquals(Rotation.ROTATION_270, renderer(activity).getRotation());
	}

	@Test
	public void turnedDisplayTurnsBackAndFrontCameraImagesOppositeWays() throws Exception {
		// Both sensors are set to 0 and the display is turned to ROTATION_90, which is 90 degrees.
		// The back camera gives (0 - 90 + 360) % 360 = 270, and the front camera gives (0 + 90) %
		// 360 = 90, so the two images turn opposite ways.
		ShadowCamera.clearCameraInfo();
		addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK, 0);
		addCamera(1, Camera.CameraInfo.CAMERA_FACING_FRONT, 0);
		shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_90);
		CameraActivity activity = Robolectric.setupActivity(CameraActivity.class);
		assertEquals(Rotation.ROTATION_270, renderer(activity).getRotation());
		click(activity, R.id.img_switch_camera);
		assertEquals(Rotation.ROTATION_90, renderer(activity).getRotation());
	}

	@Test
	public void switchIsHiddenWithoutBothFrontAndBackCamera() {
		// With only a back camera registered, the switch button is hidden.
		ShadowCamera.clearCameraInfo();
		addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK, 90);
		CameraActivity activity = Robolectric.setupActivity(CameraActivity.class);
		assertEquals(View.GONE, activity.findViewById(R.id.img_switch_camera).getVisibility());
	}

	@Test
	public void nextCyclesEightEffectsThenWrapsAndPreviousStartsFromTheLast() {
		CameraActivity activity = Robolectric.setupActivity(CameraActivity.class);
		// The expected order after each press of next, starting from a fresh activity. Mouth,
		// dinosaur and droopy appear twice, and the circle overlay is visible only for the second
		// run of the three.
		Class<?>[] cycle = {GPUImageMouthFilter.class, GPUImageDinosaurFilter.class,
				GPUImageDroopyFilter.class, GPUImageMouthFilter.class, GPUImageDinosaurFilter.class,
				GPUImageDroopyFilter.class, GPUImageLongerFilter.class, GPUImageStrongFilter.class};
		int[] circle = {View.GONE, View.GONE, View.GONE, View.VISIBLE, View.VISIBLE, View.VISIBLE,
				View.GONE, View.GONE};
		for (int i = 0; i < cycle.length; i++) {
			click(activity, R.id.forward_btn);
			assertEquals(cycle[i], filter(activity).getClass());
			assertEquals(circle[i], activity.findViewById(R.id.circle_filter).getVisibility());
		}
		// The ninth press leaves the strong effect in place; only the tenth press wraps to mouth.
		click(activity, R.id.forward_btn);
		assertEquals(GPUImageStrongFilter.class, filter(activity).getClass());
		click(activity, R.id.forward_btn);
		assertEquals(GPUImageMouthFilter.class, filter(activity).getClass());

		// A fresh activity is used so that previous starts from the initial state: mouth first,
		// then strong and longer from the end of the list.
		activity = Robolectric.setupActivity(CameraActivity.class);
		click(activity, R.id.previous_btn);
		assertEquals(GPUImageMouthFilter.class, filter(activity).getClass());
		click(activity, R.id.previous_btn);
		assertEquals(GPUImageStrongFilter.class, filter(activity).getClass());
		click(activity, R.id.previous_btn);
		assertEquals(GPUImageLongerFilter.class, filter(activity).getClass());
	}

	@Test
	public void timerOkKeepsTheSliderValueAndCancelClearsIt() {
		CameraActivity activity = Robolectric.setupActivity(CameraActivity.class);
		// OK keeps the chosen seconds, confirms them in a toast and closes the dialog.
		setTimer(activity, 3, R.id.btnok);
		assertEquals("You have set Camera timer for 3 Seconds.", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		// Cancel clears the timer, so a capture shows no countdown and autofocus is requested as
		// soon as the looper runs.
		setTimer(activity, 5, R.id.btncancel);
		click(activity, R.id.button_capture);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("", ((TextView) activity.findViewById(R.id.tv_cur_timer)).getText().toString());
		assertTrue(shadowOf(camera(activity)).hasRequestedAutoFocus());
	}

	@Test
	public void captureCountsDownFocusesAndSavesTheFilteredPicture() throws Exception {
		// Picture sizes offered to the activity, from which 2592 wide is expected at 545.
		Camera.Parameters sizes = Camera.open(0).getParameters();
		sizes.set("picture-size-values", "4000x3000,3264x2448,2592x1944,2048x1536,1920x1080,"
				+ "1600x1200,1280x960,1280x720,1024x768,800x600,640x480,352x288,320x240");
		Camera.open(0).setParameters(sizes);
		CameraActivity activity = Robolectric.setupActivity(CameraActivity.class);
		TextView countdown = activity.findViewById(R.id.tv_cur_timer);
		View progress = activity.findViewById(R.id.ll_progress);
		setTimer(activity, 3, R.id.btnok);

		click(activity, R.id.button_capture);
		shadowOf(Looper.getMainLooper()).idle();
		// With a 3-second timer the label shows 3, 2 and 1 at one-second steps and is cleared when
		// the count ends.
		assertEquals("3", countdown.getText().toString());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("2", countdown.getText().toString());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("1", countdown.getText().toString());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("", countdown.getText().toString());

		Camera camera = camera(activity);
		// A successful autofocus result triggers the shot. The raw picture appears in the "FishEye
		// Camera" folder, named IMG_ followed by eight digits, an underscore, six digits and .jpg.
		shadowOf(camera).invokeAutoFocusCallback(true, camera);
		File raw = new File(Environment.getExternalStoragePublicDirectory(
				Environment.DIRECTORY_PICTURES), "FishEye Camera");
		assertEquals(1, raw.listFiles().length);
		assertTrue(raw.listFiles()[0].getName().matches("IMG_\\d{8}_\\d{6}\\.jpg"));
		// The progress view stays up while the filtered copy is made. The picture rotation 90
		// matches the back sensor's orientation.
		assertEquals(View.VISIBLE, progress.getVisibility());
		assertEquals(2592, camera.getParameters().getPictureSize().width);
		assertEquals(90, shadowOf(camera.getParameters()).getRotation());

		// The save runs off the main thread, so the test polls until the progress view is hidden.
		TestDevice.idleUntil(() -> progress.getVisibility() == View.GONE);
		// Afterwards the raw file has been removed, and the filtered picture sits in "Fish Eye
		// Camera", with a space, under a numeric name. The preview is running again.
		assertEquals(0, raw.listFiles().length);
		File[] saved = new File(Environment.getExternalStoragePublicDirectory(
				Environment.DIRECTORY_PICTURES), "Fish Eye Camera").listFiles();
		assertEquals(1, saved.length);
		assertTrue(saved[0].getName().matches("\\d+\\.jpg"));
		assertTrue(saved[0].length() > 0);
		assertTrue(shadowOf(camera).isPreviewing());
		assertEquals("Image Save Successfully", ShadowToast.getTextOfLatestToast());

		click(activity, R.id.button_capture);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shadowOf(camera).hasRequestedAutoFocus());
	}

	@Test
	public void countdownWaitsWhilePausedAndGoesOnAfterResume() {
		ActivityController<CameraActivity> controller = Robolectric.buildActivity(CameraActivity.class).setup();
		CameraActivity activity = controller.get();
		TextView countdown = activity.findViewById(R.id.tv_cur_timer);
		setTimer(activity, 2, R.id.btnok);
		click(activity, R.id.button_capture);
		shadowOf(Looper.getMainLooper()).idle();
		// While paused, five seconds pass with the label still at 2.
		controller.pause();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals("2", countdown.getText().toString());

		controller.resume();
		// After resume the countdown continues from where it stopped, and autofocus follows once
		// it reaches the end.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("1", countdown.getText().toString());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(shadowOf(camera(activity)).hasRequestedAutoFocus());
	}

	@Test
	@Config(shadows = CameraInUse.class)
	public void cameraHeldElsewhereLeavesCaptureAndPauseHarmless() {
		ActivityController<CameraActivity> controller = Robolectric.buildActivity(CameraActivity.class).setup();
		click(controller.get(), R.id.button_capture);
		shadowOf(Looper.getMainLooper()).idle();
		controller.pause();
		assertNull(camera(controller.get()));
	}

	/** A camera that another app holds: opening it fails as the platform's does. */
	@Implements(Camera.class)
	public static class CameraInUse extends ShadowCamera {
		/**
		 * Replaces the shadow's open for every id, so any camera the activity asks for fails.
		 */
		@Implementation
		protected static Camera open(int cameraId) {
			throw new RuntimeException("Fail to connect to camera service");
		}
	}

	/**
	 * Registers the camera's facing and orientation with the shadow under this id, which is what
	 * Camera.getNumberOfCameras and Camera.getCameraInfo then report.
	 */
	private static void addCamera(int id, int facing, int orientation) {
		Camera.CameraInfo info = new Camera.CameraInfo();
		info.facing = facing;
		info.orientation = orientation;
		ShadowCamera.addCameraInfo(id, info);
	}

	/**
	 * Opens the timer dialog, moves its slider and checks that the label follows it before
	 * pressing OK or cancel.
	 */
	private static void setTimer(CameraActivity activity, int seconds, int button) {
		click(activity, R.id.pictureDelayButton);
		Dialog dialog = ShadowDialog.getLatestDialog();
		((SeekBar) dialog.findViewById(R.id.timer_seekBar)).setProgress(seconds);
		assertEquals(String.valueOf(seconds),
				((TextView) dialog.findViewById(R.id.tv_cur_progress)).getText().toString());
		dialog.findViewById(button).performClick();
	}

	private static void click(CameraActivity activity, int id) {
		activity.findViewById(id).performClick();
	}

	/** Lets the main looper run, then waits until the GL thread has drawn what was asked of it. */
	private static void finishFrames(CameraActivity activity) throws InterruptedException {
		shadowOf(Looper.getMainLooper()).idle();
		// Tasks queued on the GL thread run in order, so once this task runs, the work queued
		// before it has run too.
		CountDownLatch drawn = new CountDownLatch(1);
		((GLSurfaceView) activity.findViewById(R.id.surfaceView)).queueEvent(drawn::countDown);
		// The wait is capped at 5 s, so a stalled GL thread fails the test instead of hanging it.
		assertTrue(drawn.await(5, TimeUnit.SECONDS));
	}

	/**
	 * Reads two private fields by name, so renaming mCamera or mCameraInstance breaks these tests.
	 * The result is null when opening failed.
	 */
	private static Camera camera(CameraActivity activity) {
		return ReflectionHelpers.getField(ReflectionHelpers.getField(activity, "mCamera"),
				"mCameraInstance");
	}

	private static GPUImage gpuImage(CameraActivity activity) {
		return ReflectionHelpers.getField(activity, "mGPUImage");
	}

	private static GPUImageRenderer renderer(CameraActivity activity) {
		return gpuImage(activity).getRenderer();
	}

	private static GPUImageFilter filter(CameraActivity activity) {
		// Reads GPUImage's private field "filter" to get the filter currently applied.
		return ReflectionHelpers.getField(gpuImage(activity), "filter");
	}
}
