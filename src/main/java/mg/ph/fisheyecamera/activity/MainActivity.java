/*
 * Launcher screen with three buttons: camera, gallery editor and saved creations. onCreate sends
 * all three clicks to this activity's onClick, which picks the screen to start by the clicked
 * view's id.
 */
package mg.ph.fisheyecamera.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import mg.ph.fisheyecamera.R;

/**
 * The launcher: opens the camera, the gallery editor and the grid of saved creations.
 */
public class MainActivity extends Activity implements View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features have to be requested before setContentView; asking after it throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		findViewById(R.id.btn_camera).setOnClickListener(this);
		findViewById(R.id.btn_gallery).setOnClickListener(this);
		findViewById(R.id.btn_mycreation).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// A click from any other view id starts nothing.
		switch (v.getId()) {
		case R.id.btn_camera:
			startActivity(new Intent(this, CameraActivity.class));
			break;
		case R.id.btn_gallery:
			startActivity(new Intent(this, GalleryActivity.class));
			break;
		case R.id.btn_mycreation:
			startActivity(new Intent(this, MyCreationActivity.class));
			break;
		}
	}
}
