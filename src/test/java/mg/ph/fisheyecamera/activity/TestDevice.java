package mg.ph.fisheyecamera.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** The device's side of the screen tests: its OpenGL ES level and its background work. */
final class TestDevice {

	private TestDevice() {
	}

	/** GPUImage refuses to start unless the device reports OpenGL ES 2. */
	static void reportOpenGlEs2() {
		ConfigurationInfo gles2 = new ConfigurationInfo();
		gles2.reqGlEsVersion = 0x20000;
		shadowOf((ActivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gles2);
	}

	/** Lets background threads work and the main looper run until done holds, for 5 s at most. */
	static void idleUntil(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}
}
