/*
 * Runs a full-screen camera whose preview goes through GPUImage with one distortion filter at a
 * time. The filter is picked from effect thumbnails or cycled with next and previous arrows, and a
 * seek bar tunes its strength. A capture tap starts a countdown runnable on a main-thread Handler.
 * At zero it shoots, autofocusing first unless continuous-picture focus is on. PictureSaver then
 * writes the JPEG, hands a decoded bitmap to GPUImage to save a filtered copy, and restores the
 * preview. CameraLoader owns the single Camera, which is opened in onResume and released in
 * onPause; the timer and capture code read it through mCameraInstance.
 */
package mg.ph.fisheyecamera.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.hardware.Camera;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import mg.ph.fisheyecamera.GPUImageFilterTools;
import mg.ph.fisheyecamera.R;
import mg.ph.fisheyecamera.filter.gpu.GPUImageDinosaurFilter;
import mg.ph.fisheyecamera.filter.gpu.GPUImageDroopyFilter;
import mg.ph.fisheyecamera.filter.gpu.GPUImageLongerFilter;
import mg.ph.fisheyecamera.filter.gpu.GPUImageMouthFilter;
import mg.ph.fisheyecamera.filter.gpu.GPUImageStrongFilter;
import mg.ph.fisheyecamera.utils.CameraHelper;

/**
 * Acts as its own listener for the filter-strength seek bar and for the effect thumbnails, camera
 * switch and theme button; the other buttons get anonymous listeners.
 */
public class CameraActivity extends Activity implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {
/**
 * The filter currently set on GPUImage; switchFilterTo compares against its class to skip
 * redundant changes.
 */
private GPUImageFilter mFilter;
/**
 * Rebuilt whenever the filter changes, so seek bar progress always drives the current filter.
 */
private GPUImageFilterTools.FilterAdjuster mFilterAdjuster;
private GPUImage mGPUImage;
private CameraHelper mCameraHelper;
private CameraLoader mCamera;
private File mGalleryFolder;
ImageView img;
String send1;
TextView tv_cur_timer;
/**
 * timercnt is the seconds still to count, consumed by timerUpdateTask; ttim is the dialog seek
 * bar's last value, copied into timercnt only when OK is pressed.
 */
int timercnt, ttim;
LinearLayout ll_progress;
Uri mImageUri;
TextView t1;
ImageView backbtn;
ImageView button_capture;
Handler timerUpdateHandler;
View tagView;
GLSurfaceView surfaceView;
FrameLayout surfaceView1;
RelativeLayout src_layout;
Camera.Parameters parameters;
ImageView filter;
HorizontalScrollView horizontalScrollView;
ImageView effect1,effect2,effect3,effect4,effect5,effect6,effect7,effect8,
					circlefilter,pictureDelayButton,previous_btn,next_btn;



/**
 * True while a countdown is pending; the capture button toggles it, the task clears it before
 * shooting, and onResume uses it to restart the ticks.
 */
boolean timelapseRunning=false;
/**
 * Tracks whether the effect strip is shown, flipped by the theme button.
 */
boolean onoff; 
int counter=0;


/**
 * Position in the arrow sequence of cases 1..8. For example, next from 8 gives 9, which matches no
 * case and resets to 0, so the following tap lands on 1. Previous from 1 gives 0 and resets to 9,
 * then 8. Each wrap therefore costs one tap that changes nothing.
 */
int nextbtn=0;
boolean isImageEffectable=false;

/**
 * The camera is exclusive, so it is released on pause and reopened on resume. onCreate never opens
 * it; the first open happens in onResume. A running countdown waits while paused.
 */
@Override
public void onPause() {
	
	super.onPause();
	// Pending ticks are dropped, but timercnt keeps its value, so onResume continues the countdown
	// from where it stopped.
	timerUpdateHandler.removeCallbacks(timerUpdateTask);
	mCamera.onPause();
}

@Override
public void onResume() {
	super.onResume();
	// Reopens the last used camera id and hands the new instance to GPUImage.
	mCamera.onResume();
	if (timelapseRunning) {
		// Restarts ticking one second later with the remaining count.
		timerUpdateHandler.postDelayed(timerUpdateTask, 1000);
	}
}


InterstitialAd mInterstitialAd;
ToggleButton toggleButton;
TextView textview;

@SuppressLint("InflateParams") @Override
public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	requestWindowFeature(Window.FEATURE_NO_TITLE);
	setContentView(R.layout.activity_camera);
	
	
	
	
	// The interstitial is requested once here; later code only shows it when isLoaded reports
	// true.
	mInterstitialAd = new InterstitialAd(this);
	mInterstitialAd.setAdUnitId(getString(R.string.full_ad_unit_id));

	AdRequest adRequest = new AdRequest.Builder().build();

	mInterstitialAd.loadAd(adRequest);
	
	
	
	
	
	// GPUImage renders into this surface, and PictureSaver toggles its render mode while a save is
	// in progress.
	surfaceView = (GLSurfaceView) findViewById(R.id.surfaceView);
	ll_progress=(LinearLayout) findViewById(R.id.ll_progress);
	
	surfaceView1 = (FrameLayout) findViewById(R.id.surfaceView1);
	
	
	effect1=(ImageView)findViewById(R.id.effect1);
	effect2=(ImageView)findViewById(R.id.effect2);
	effect3=(ImageView)findViewById(R.id.effect3);
	effect4=(ImageView)findViewById(R.id.effect4);
	effect5=(ImageView)findViewById(R.id.effect5);
	effect6=(ImageView)findViewById(R.id.effect6);
	effect7=(ImageView)findViewById(R.id.effect7);
	effect8=(ImageView)findViewById(R.id.effect8);
	backbtn=(ImageView)findViewById(R.id.back_btn);
	next_btn=(ImageView)findViewById(R.id.forward_btn);
	previous_btn=(ImageView)findViewById(R.id.previous_btn);
	circlefilter=(ImageView)findViewById(R.id.circle_filter);
	pictureDelayButton = (ImageView) findViewById(R.id.pictureDelayButton);
	toggleButton=(ToggleButton)findViewById(R.id.blackwhite_effect);
	tv_cur_timer = (TextView) findViewById(R.id.tv_cur_timer);
	// Created on the main thread, so the countdown ticks run there and may update views directly.
	timerUpdateHandler = new Handler();
	
	
	
	
	filter=(ImageView)findViewById(R.id.theme_btn);
	horizontalScrollView=(HorizontalScrollView)findViewById(R.id.horizontalScrollView1); 
	
	 
	
	effect1.setOnClickListener(this);
	effect2.setOnClickListener(this);
	effect3.setOnClickListener(this);
	effect4.setOnClickListener(this);
	effect5.setOnClickListener(this);
	effect6.setOnClickListener(this);
	effect7.setOnClickListener(this);
	effect8.setOnClickListener(this);
	
	filter.setOnClickListener(this);
	((SeekBar) findViewById(R.id.seekBar)).setOnSeekBarChangeListener(this);
	
	
	
	
	t1 = (TextView) findViewById(R.id.tv_title1);
	Typeface typeFace = Typeface.createFromAsset(getAssets(),
			"font/IRON MAN OF WAR 002 NCV.ttf");
	t1.setTypeface(typeFace);
	tv_cur_timer.setTypeface(typeFace);
	
	backbtn.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// The activity is asked to finish first; a loaded interstitial is still shown
			// afterwards.
			finish();
			
			if (mInterstitialAd.isLoaded()) {
				mInterstitialAd.show();
			}
			
		}
	});
	
	
	next_btn.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Incremented before the switch, so the first tap after start selects case 1, the same
			// filter class onCreate set, which leaves the filter unchanged.
			nextbtn++;
			
			switch (nextbtn) {
			
			case 1:
					// Cases 1 to 3 hide the circle overlay. Cases 4 to 6 reuse the same three
					// filter classes but show it and set clicked.
					switchFilterTo(new GPUImageMouthFilter());
					circlefilter.setVisibility(View.GONE);
					
					 
				break;
				
			case 2:
					switchFilterTo(new GPUImageDinosaurFilter());
					circlefilter.setVisibility(View.GONE);	
				
				
				break;
				
				case 3:
					switchFilterTo(new GPUImageDroopyFilter());
					circlefilter.setVisibility(View.GONE);
					// Going forward, the ad is offered on reaching the Droopy filter at case 3.
					if (mInterstitialAd.isLoaded()) {
						mInterstitialAd.show();
					}
					
				 break;
				
			case 4:
					switchFilterTo(new GPUImageMouthFilter());
					circlefilter.setVisibility(View.VISIBLE);					
				// clicked is static, and this class only ever sets it to true.
				clicked=true;
				
				break;
				
			case 5:
					switchFilterTo(new GPUImageDinosaurFilter());				
					circlefilter.setVisibility(View.VISIBLE);
				clicked=true;
				
				break;
			case 6:
					switchFilterTo(new GPUImageDroopyFilter());
					
				clicked=true;
				
				circlefilter.setVisibility(View.VISIBLE);
				break;
			case 7:
					switchFilterTo(new GPUImageLongerFilter());
					circlefilter.setVisibility(View.GONE);
					
					 
				break;
			
			case 8:
					switchFilterTo(new GPUImageStrongFilter());
					circlefilter.setVisibility(View.GONE);
					
					 
				break;
			}
			// Wraps after passing the last case; see nextbtn for the extra tap.
			if(nextbtn>8)
				nextbtn=0;
			
		}
	});
	
	previous_btn.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			nextbtn--;
			
			switch (nextbtn) {
			case 1:
					switchFilterTo(new GPUImageMouthFilter());
					circlefilter.setVisibility(View.GONE);
					
					 
				break;
				
			case 2:
					switchFilterTo(new GPUImageDinosaurFilter());
					circlefilter.setVisibility(View.GONE);
					
					
				
				
				break;
				
				case 3:
					switchFilterTo(new GPUImageDroopyFilter());
					circlefilter.setVisibility(View.GONE);
					
					
				 break;
				
			case 4:
					switchFilterTo(new GPUImageMouthFilter());
					circlefilter.setVisibility(View.VISIBLE);
					
				clicked=true;
				
				// Going backward, the ad is offered at case 4 instead of case 3.
				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
				}
				break;
				
			case 5:
					switchFilterTo(new GPUImageDinosaurFilter());
				
					circlefilter.setVisibility(View.VISIBLE);
				clicked=true;
				break;
			case 6:
					switchFilterTo(new GPUImageDroopyFilter());
					
					circlefilter.setVisibility(View.VISIBLE);
				clicked=true;
				break;
			
			case 7:
					switchFilterTo(new GPUImageLongerFilter());
					circlefilter.setVisibility(View.GONE);
					
					 
				break;	
				
			case 8:
					switchFilterTo(new GPUImageStrongFilter());
					circlefilter.setVisibility(View.GONE);
					
					 
				break;
			}
			// Wraps to 9 so the next previous tap reaches case 8.
			if(nextbtn<=0)
				nextbtn=9;
		}
	});
	
	
	
	
	// GPUImage is bound to the surface here, but it gets no camera until onResume calls
	// setUpCamera.
	mGPUImage = new GPUImage(this);
	
	mGPUImage.setGLSurfaceView(surfaceView);
	
	
	mCameraHelper = new CameraHelper(this);
	// Opens nothing yet; the first open happens in onResume.
	mCamera = new CameraLoader();
	
	//switch camera
	View cameraSwitchView = findViewById(R.id.img_switch_camera);
	cameraSwitchView.setOnClickListener(this);
	// Switching is offered only when both a front and a back camera exist.
	if (!mCameraHelper.hasFrontCamera() || !mCameraHelper.hasBackCamera()) {
		cameraSwitchView.setVisibility(View.GONE);
	}
	
	// mFilter is still null at this point, so this always installs the filter and creates the
	// adjuster the seek bar needs.
	switchFilterTo(new GPUImageMouthFilter());
	
	
		
	
	
////////////////////// Set Timer    starts  ////////////

	pictureDelayButton.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			// A new dialog is built on every tap, and only ttim carries state between dialogs.
			final Dialog timedialog = new Dialog(CameraActivity.this);
			timedialog.setTitle("Select Camera Timer");
			timedialog.setContentView(R.layout.timer_dialog_layout);
			SeekBar timer_seekBar = (SeekBar) timedialog
					.findViewById(R.id.timer_seekBar);
			textview = (TextView) timedialog.findViewById(R.id.timer_head); 
			Typeface typeFace = Typeface.createFromAsset(getAssets(),
					"font/IRON MAN OF WAR 002 NCV.ttf");
			textview.setTypeface(typeFace);
			Button btnok = (Button) timedialog.findViewById(R.id.btnok);
			Button btncancel = (Button) timedialog.findViewById(R.id.btncancel);
			final TextView tv_cur_progress = (TextView) timedialog
					.findViewById(R.id.tv_cur_progress);
			

			timer_seekBar
					.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

						@Override
						public void onStopTrackingTouch(SeekBar arg0) {
						}

						@Override
						public void onStartTrackingTouch(SeekBar arg0) {
						}

						@Override
						public void onProgressChanged(SeekBar arg0, int arg1,
								boolean arg2) {
							// If the user never moves the slider, ttim keeps its earlier value (0
							// at first), and OK commits that value.
							ttim = arg1;
							tv_cur_progress.setText("" + arg1);
						}
					});

			btnok.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// The value is committed only here. Dismissing any other way leaves timercnt
					// unchanged.
					timercnt =  ttim;
					timedialog.dismiss();
					Toast.makeText(CameraActivity.this, "You have set Camera timer for " +timercnt+ " Seconds." , Toast.LENGTH_SHORT).show();
					if (mInterstitialAd.isLoaded()) {
						mInterstitialAd.show();
					}
				}
			});

			btncancel
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							// Clearing the timer makes the next capture tap shoot at once.
							timercnt=0;
							timedialog.dismiss();
							if (mInterstitialAd.isLoaded()) {
								mInterstitialAd.show();
							}
						}
					});
			timedialog.show();
		}
	});

	
		
	
	button_capture = (ImageView) findViewById(R.id.button_capture);
	button_capture.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// The first tap posts the task without delay, so the first count shows immediately. A
			// second tap cancels it, and timercnt keeps whatever was already consumed.
			if (!timelapseRunning) {
				
				
				timelapseRunning = true;
				timerUpdateHandler.post(timerUpdateTask);
			} else {
				
				timelapseRunning = false;
				timerUpdateHandler.removeCallbacks(timerUpdateTask);
			}
		}
	});
}


// Counts the timer down once per second, then focuses if needed and takes the picture
private Runnable timerUpdateTask = new Runnable() {
	@Override
	public void run() {

		// Counts down one tick per second. timercnt is used up as it goes, so a timer of 3 shows
		// 3, 2, then 1, and captures on the fourth run, three seconds after the tap. A value of 0
		// or below captures at once. The count is not restored, so later taps capture right away
		// until the timer is set again.
		if (timercnt > 0) {
			 tv_cur_timer.setText(""+timercnt);
			timercnt--;
			timerUpdateHandler.postDelayed(timerUpdateTask, 1000);
		} else {
			// The flag is cleared before shooting, so the next capture tap starts a fresh run
			// instead of cancelling.
			timelapseRunning = false;
			tv_cur_timer.setText("");
			// The camera is null while paused or when opening failed; the tick then ends without a
			// picture.
			if (mCamera.mCameraInstance == null) {
				return;
			}
			// setUpCamera enables continuous-picture focus when the device supports it. In that
			// case the shot is taken with no autofocus pass.
			if(mCamera.mCameraInstance.getParameters().getFocusMode().equals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE))
			{
				takePicture();
			}
			else
			{
				mCamera.mCameraInstance.autoFocus(new AutoFocusCapture());
			}
		}
	}
};

/**
 * Captures once autofocus reports, ignoring whether focusing succeeded.
 */
class AutoFocusCapture implements Camera.AutoFocusCallback {

	@Override
	public void onAutoFocus(boolean success, Camera camera) {
		takePicture();
	}
}



@Override
public void onClick(View v) {
	// The effect thumbnails repeat the arrow cases but do not update nextbtn, so the arrows
	// continue from their own position.
	switch (v.getId()) {
		case R.id.img_switch_camera:
			mCamera.switchCamera();
			break;
		
		case R.id.effect1:
			switchFilterTo(new GPUImageMouthFilter());
			circlefilter.setVisibility(View.GONE);				
			
			
			break;
		case R.id.effect2:
			switchFilterTo(new GPUImageDinosaurFilter());
			circlefilter.setVisibility(View.GONE);
		
			break;
		
		case R.id.effect3:
			switchFilterTo(new GPUImageDroopyFilter());
			circlefilter.setVisibility(View.GONE);
			if (mInterstitialAd.isLoaded()) {
				mInterstitialAd.show();
			}
			
			
			break;
		case R.id.effect4:
			switchFilterTo(new GPUImageMouthFilter());
			clicked=true;
			circlefilter.setVisibility(View.VISIBLE);
			break;
		case R.id.effect5:
			switchFilterTo(new GPUImageDinosaurFilter());
			clicked=true;
			circlefilter.setVisibility(View.VISIBLE);
			break;
		case R.id.effect6:
			switchFilterTo(new GPUImageDroopyFilter());
			clicked=true;
			circlefilter.setVisibility(View.VISIBLE);
			break;
		case R.id.effect7:
			switchFilterTo(new GPUImageLongerFilter());
			circlefilter.setVisibility(View.GONE);
			break;
		
		case R.id.effect8:
			switchFilterTo(new GPUImageStrongFilter());
			circlefilter.setVisibility(View.GONE);
			break;
		
		case R.id.theme_btn:
				// Alternates the effect strip between visible and gone on each press.
				if(!onoff)
				{
					onoff=true;
					horizontalScrollView.setVisibility(View.VISIBLE);
				}
				else 
				{
					onoff=false;
					horizontalScrollView.setVisibility(View.GONE);
				}
			break;
		
		default:
			Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
			break;
	}
}



private void takePicture() {
     // Expects an open camera; the timer task checks for null before calling this.
     Camera.Parameters p = mCamera.mCameraInstance.getParameters();

    List<Camera.Size> sizes = p.getSupportedPictureSizes();
    Camera.Size size;
    int selectedSize;
    
    // Picks index (n - 1) / 6 of the supported sizes. With 13 sizes that is index 2; with 6 or
    // fewer it is index 0. The list order is whatever the device reports.
    if(sizes.size()==0){
    	selectedSize = sizes.size()/6;
    }else{
    	 selectedSize = (sizes.size() - 1) / 6;
    }
    size = sizes.get(selectedSize);
    p.setPictureSize(size.width, size.height);
    // JPEG rotation is fixed at 90 degrees regardless of which camera or display orientation is in
    // use.
    p.setRotation(90);
    
    for(int i=0;i<sizes.size();i++)
    Log.e("----->", "Supported Size: "+sizes.get(i).width+"height : "+sizes.get(i).height);
    
     // The parameters must be applied before takePicture. The preview stops on capture, and
     // PictureSaver restarts it.
     mCamera.mCameraInstance.setParameters(p);
     mCamera.mCameraInstance.takePicture(null, null, new PictureSaver());
}



/**
 * Runs when the JPEG bytes arrive: writes them to a file, decodes that file, and saves a filtered
 * copy through GPUImage.
 */
class PictureSaver implements Camera.PictureCallback {
     @Override
     public void onPictureTaken(byte[] data, Camera camera) {
         // A null result means the folder could not be created; the method returns before the
         // preview is restarted.
         final File pictureFile = getOutputMediaFile(1);
         if (pictureFile == null) {
              Log.d("ASDF",
                 "Error creating media file, check storage permissions");
             return;
         } 

         // try-with-resources closes the stream even on failure; a failed write leaves a file that
         // the decode below cannot read.
         try (FileOutputStream fos = new FileOutputStream(pictureFile)) {
             fos.write(data);
         } catch (FileNotFoundException e) {
             Log.d("ASDF", "File not found: " + e.getMessage());
         } catch (IOException e) {
             Log.d("ASDF", "Error accessing file: " + e.getMessage());
         }  
        
         Bitmap bitmap = BitmapFactory.decodeFile(pictureFile.getAbsolutePath());
         if (bitmap == null) {
             // Nothing to save; the preview stopped by takePicture is restarted for the next shot.
             camera.startPreview();
             return;
         }
        
         // Shows the progress view and stops continuous rendering until the save listener restores
         // both.
         ll_progress.setVisibility(View.VISIBLE);
         surfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
         
         // GPUImage applies its current filter to this bitmap and saves it under the Pictures
         // directory in a folder named differently from the raw file's folder, using a millisecond
         // file name.
         mGPUImage.saveToPictures(bitmap,"Fish Eye Camera", System.currentTimeMillis() + ".jpg",
         			new GPUImage.OnPictureSavedListener() {
						
	    @Override
	    public void onPictureSaved(Uri uri) {
         		
	         try {
	    		  // Deleting the raw file leaves only the filtered copy.
	    		  pictureFile.delete();
				
				// Any exception in this cleanup is caught below, where a new CameraActivity is
				// started.
				camera.startPreview();
				surfaceView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
				ll_progress.setVisibility(View.GONE);
				Toast.makeText(CameraActivity.this , "Image Save Successfully" , Toast.LENGTH_LONG).show();
	        	 
				} catch (Exception e) {
					 startActivity(new Intent(CameraActivity.this, CameraActivity.class));
	    	  
				}
        	  

			
         }
     });
	

}
}

 /**
  * Returns null when the folder cannot be created or the type is not 1. Names have one-second
  * resolution, so two shots within the same second map to the same path.
  */
 private static File getOutputMediaFile(int type){
	 File mediaFile= null;
     File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "FishEye Camera");
     if (! mediaStorageDir.exists()){
    	 if (! mediaStorageDir.mkdirs()){
    		 Log.d("FISHEYE CAMERA", "failed to create directory");
    		 return null;
    	 }
     }
     String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
     // type 1 is an image; any other type gets no file
     if (type == 1){
         mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_"+ timeStamp + ".jpg");

    }
	 
	return mediaFile;
 
 }



/*
 * Opens the camera through CameraHelper -> sets the camera parameters
 * -> sets the orientation -> hands the camera to GPUImage
 */
private class CameraLoader {
 /**
  * Kept across pause and resume so the same camera reopens.
  */
 public int mCurrentCameraId = 0;
 /**
  * Null whenever no camera is open; the timer and takePicture read it directly.
  */
 public Camera mCameraInstance;

 public CameraLoader() {
 }

 public void onResume() {
	 
     setUpCamera(mCurrentCameraId);
     
 }

 public void onPause() {
     releaseCamera();
 }

 public void switchCamera() {
     releaseCamera();
     // Cycles through ids. With 2 cameras it goes 0, 1, 0. The old camera is released first
     // because it is exclusive.
     mCurrentCameraId = (mCurrentCameraId + 1) % mCameraHelper.getNumberOfCameras();
     setUpCamera(mCurrentCameraId);
 }

 public void releaseCamera() {
     if (mCameraInstance == null) {
         return;
     }
     // The preview callback is detached before release.
     mCameraInstance.setPreviewCallback(null);
     mCameraInstance.release();
     mCameraInstance = null;
 }

 public void setUpCamera(final int id) {
     mCameraInstance = getCameraInstance(id);
     if (mCameraInstance == null) {
         return;
     }
     // Cached in the activity field so normal and blackwhite can reapply these settings with only
     // the color effect changed.
     parameters = mCameraInstance.getParameters();
     
     // Requests a fixed 1280x720 preview without checking the supported preview sizes.
     parameters.setPreviewSize(1280, 720);
     // Rebinds the toggle on every setup, so it always acts on the current camera.
     toggleButton.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			
			if(toggleButton.isChecked())
			blackwhite();
			else
				normal();
		}
	});
     

     if (parameters.getSupportedFocusModes().contains(
             Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
      parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
     }

     mCameraInstance.setParameters(parameters);

     // The orientation and the front-facing flag let GPUImage rotate the preview and mirror the
     // front camera.
     int orientation = mCameraHelper.getCameraDisplayOrientation(CameraActivity.this, mCurrentCameraId);
     CameraHelper.CameraInfo2 cameraInfo = new CameraHelper.CameraInfo2();
     mCameraHelper.getCameraInfo(mCurrentCameraId, cameraInfo);
     boolean flipHorizontal = cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
     
     mGPUImage.setUpCamera(mCameraInstance, orientation, flipHorizontal, false);
 }

 /** A safe way to get an instance of the Camera object. */
 public Camera getCameraInstance(final int id) {
     Camera c = null;
     try {
         c = mCameraHelper.openCamera(id);
         
     } catch (Exception e) {
         e.printStackTrace();
     }
     return c;
 }
 
 /**
  * Reapplies the whole cached parameter set, including preview size and focus mode, along with the
  * effect.
  */
 public void normal(){
     
     parameters.setColorEffect(Camera.Parameters.EFFECT_NONE);
     mCameraInstance.setParameters(parameters);
     
 }
public void blackwhite(){
    
    parameters.setColorEffect(Camera.Parameters.EFFECT_MONO);
    mCameraInstance.setParameters(parameters);
    
}
 
}



/**
 * Replaces the filter only when none is set or the class differs. Asking for the same class keeps
 * the existing instance and adjuster, and null is ignored once a filter exists.
 */
private void switchFilterTo(final GPUImageFilter filter) {
     if (mFilter == null
             || (filter != null && !mFilter.getClass().equals(filter.getClass()))) {
         mFilter = filter;
         mGPUImage.setFilter(mFilter);
         mFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(mFilter);
     }
}




@Override
public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
	// The adjuster is null only before the first filter is installed, and onCreate installs one.
	if (mFilterAdjuster != null) {
		mFilterAdjuster.adjust(progress);
	}
}

@Override
public void onStartTrackingTouch(SeekBar seekBar) {

}

@Override
public void onStopTrackingTouch(SeekBar seekBar) {

}



/**
 * Static, so it is shared by every instance of this activity; the circle-overlay cases set it.
 */
public static boolean clicked=false;



/**
 * Returns a new bitmap with bmp1's size and config. bmp1 is drawn first, then bmp2 at the top-left
 * corner, so any part of bmp2 beyond bmp1's bounds is cut off.
 */
public static Bitmap overlay(Bitmap bmp1 ,Bitmap bmp2) {
	
    Bitmap bmOverlay = Bitmap.createBitmap(bmp1.getWidth(), bmp1.getHeight(), bmp1.getConfig());
   
    Canvas canvas = new Canvas(bmOverlay);
    
    canvas.drawBitmap(bmp1, new Matrix(), null);
   
    canvas.drawBitmap(bmp2, 0, 0, null);

    
    return bmOverlay;
    
  }


}
