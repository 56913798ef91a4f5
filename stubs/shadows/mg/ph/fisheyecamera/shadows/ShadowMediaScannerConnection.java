/*
 * Stand-in for the device's media scanner: scanFile also calls its callback for each path, as the
 * device's scanner would once the file is scanned (Robolectric's own only records the paths).
 */
package mg.ph.fisheyecamera.shadows;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;

@Implements(MediaScannerConnection.class)
public class ShadowMediaScannerConnection {

	@Implementation
	protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
			MediaScannerConnection.OnScanCompletedListener callback) {
		for (String path : paths) {
			if (callback != null) {
				callback.onScanCompleted(path, Uri.fromFile(new File(path)));
			}
		}
	}
}
