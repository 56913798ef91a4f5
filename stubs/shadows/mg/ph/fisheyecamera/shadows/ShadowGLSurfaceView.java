/*
 * Stand-in for the GPU: GLSurfaceView's GL thread, which Robolectric never runs. It keeps the
 * renderer; a requested render runs onSurfaceCreated and onSurfaceChanged once, then onDrawFrame, on
 * one daemon thread of its own, and queued events run there too. A continuous render mode draws a
 * frame once the code that set it has run (GPUImage queues its camera set-up after setting it).
 * Drawing goes to Robolectric's GLES20, which draws nothing.
 */
package mg.ph.fisheyecamera.shadows;

import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@Implements(GLSurfaceView.class)
public class ShadowGLSurfaceView extends ShadowSurfaceView {

	@RealObject
	private GLSurfaceView view;
	private GLSurfaceView.Renderer renderer;
	private boolean surfaceCreated;
	private final ExecutorService glThread = Executors.newSingleThreadExecutor(runnable -> {
		Thread thread = new Thread(runnable, "GLThread");
		thread.setDaemon(true);
		return thread;
	});

	@Implementation
	protected void setRenderer(GLSurfaceView.Renderer renderer) {
		this.renderer = renderer;
	}

	@Implementation
	protected void requestRender() {
		glThread.execute(() -> {
			if (!surfaceCreated) {
				surfaceCreated = true;
				renderer.onSurfaceCreated(null, null);
				renderer.onSurfaceChanged(null, view.getWidth(), view.getHeight());
			}
			renderer.onDrawFrame(null);
		});
	}

	@Implementation
	protected void queueEvent(Runnable event) {
		glThread.execute(event);
	}

	@Implementation
	protected void setRenderMode(int renderMode) {
		if (renderMode == GLSurfaceView.RENDERMODE_CONTINUOUSLY) {
			new Handler(Looper.getMainLooper()).post(this::requestRender);
		}
	}

	@Implementation
	protected void onPause() {
	}

	@Implementation
	protected void onResume() {
	}
}
