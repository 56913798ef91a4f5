/*
 * Stand-in for the GPU: GPUImageNativeLibrary's static initializer loads an Android-only native
 * library; here it is skipped.
 */
package mg.ph.fisheyecamera.shadows;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "jp.co.cyberagent.android.gpuimage.GPUImageNativeLibrary")
public class ShadowGPUImageNativeLibrary {

	@Implementation
	protected static void __staticInitializer__() {
	}
}
