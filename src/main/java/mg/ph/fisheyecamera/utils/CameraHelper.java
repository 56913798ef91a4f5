package mg.ph.fisheyecamera.utils;

import android.app.Activity;
import android.hardware.Camera;

/**
 * The device's cameras, seen through android.hardware.Camera.
 */
public class CameraHelper {

	public CameraHelper(Activity activity) {
	}

	public int getNumberOfCameras() {
		return Camera.getNumberOfCameras();
	}

	public Camera openCamera(int id) {
		return Camera.open(id);
	}

	public boolean hasFrontCamera() {
		return hasCamera(Camera.CameraInfo.CAMERA_FACING_FRONT);
	}

	public boolean hasBackCamera() {
		return hasCamera(Camera.CameraInfo.CAMERA_FACING_BACK);
	}

	private boolean hasCamera(int facing) {
		CameraInfo2 info = new CameraInfo2();
		for (int id = 0; id < getNumberOfCameras(); id++) {
			getCameraInfo(id, info);
			if (info.facing == facing) {
				return true;
			}
		}
		return false;
	}

	public void getCameraInfo(int id, CameraInfo2 cameraInfo) {
		Camera.CameraInfo info = new Camera.CameraInfo();
		Camera.getCameraInfo(id, info);
		cameraInfo.facing = info.facing;
		cameraInfo.orientation = info.orientation;
	}

	/**
	 * Degrees that the camera's image turns to stand upright at the display's current rotation. A
	 * front camera's sensor turns the other way, as seen in a mirror, so the display's rotation is
	 * added instead of taken off.
	 */
	public int getCameraDisplayOrientation(Activity activity, int id) {
		// Surface.ROTATION_0 to ROTATION_270 are 0 to 3.
		int degrees = activity.getWindowManager().getDefaultDisplay().getRotation() * 90;
		CameraInfo2 info = new CameraInfo2();
		getCameraInfo(id, info);
		if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
			return (info.orientation + degrees) % 360;
		}
		return (info.orientation - degrees + 360) % 360;
	}

	public static class CameraInfo2 {
		public int facing;
		public int orientation;
	}
}
