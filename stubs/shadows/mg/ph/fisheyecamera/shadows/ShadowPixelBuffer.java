/*
 * Stand-in for the GPU: GPUImage's off-screen PixelBuffer, whose EGL natives Robolectric can't load.
 * With no EGL it drives its renderer itself and gives a blank bitmap of its size.
 */
package mg.ph.fisheyecamera.shadows;

import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "jp.co.cyberagent.android.gpuimage.PixelBuffer")
public class ShadowPixelBuffer {

	private int width;
	private int height;
	private GLSurfaceView.Renderer renderer;

	@Implementation
	protected void __constructor__(int width, int height) {
		this.width = width;
		this.height = height;
	}

	@Implementation
	protected void setRenderer(GLSurfaceView.Renderer renderer) {
		this.renderer = renderer;
		renderer.onSurfaceCreated(null, null);
		renderer.onSurfaceChanged(null, width, height);
	}

	@Implementation
	protected Bitmap getBitmap() {
		renderer.onDrawFrame(null);
		return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
	}

	@Implementation
	protected void destroy() {
	}
}
