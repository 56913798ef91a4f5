/*
 * Lets the user pick one image from the system picker, apply one of several GPU filters to it,
 * tune the filter with a seek bar and save the result. onCreate wires up the views and launches
 * the picker at once, and onActivityResult loads the chosen image into the GPUImageView or closes
 * the activity when nothing was picked. Effect taps go through switchFilterTo, which keeps mFilter
 * and mFilterAdjuster in step, and seek bar moves feed that adjuster before a redraw. An
 * interstitial ad is reloaded on every resume and shown after saving or leaving, once it has
 * loaded.
 */
package mg.ph.fisheyecamera.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

import mg.ph.fisheyecamera.GPUImageFilterTools;
import mg.ph.fisheyecamera.R;
import mg.ph.fisheyecamera.filter.gpu.GPUImageDinosaurFilter;
import mg.ph.fisheyecamera.filter.gpu.GPUImageDroopyFilter;
import mg.ph.fisheyecamera.filter.gpu.GPUImageLongerFilter;
import mg.ph.fisheyecamera.filter.gpu.GPUImageMouthFilter;
import mg.ph.fisheyecamera.filter.gpu.GPUImageStrongFilter;

public class GalleryActivity extends Activity implements
		SeekBar.OnSeekBarChangeListener, View.OnClickListener,
		GPUImageView.OnPictureSavedListener {

	/**
	 * Request code that onActivityResult matches to recognise the picker's answer; any other code
	 * is passed to the superclass.
	 */
	private static final int REQUEST_PICK_IMAGE = 1;

	/**
	 * Eight effect buttons; effect4 to effect6 reuse the filter classes of effect1 to effect3 but
	 * also show circlefilter and set CameraActivity.clicked to true.
	 */
	ImageView effect1, effect2, effect3, effect4, effect5, effect6, effect7,
			effect8;
	ImageView circlefilter;
	ImageView backbtn;
	TextView titleText;
	InterstitialAd mInterstitialAd;
	/**
	 * Current filter and its adjuster, replaced together in switchFilterTo; both stay null until
	 * the first effect tap, so the seek bar changes nothing in the image before then.
	 */
	private GPUImageFilter mFilter;
	private GPUImageFilterTools.FilterAdjuster mFilterAdjuster;

	private GPUImageView mGPUImageView;

	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		// A fresh interstitial is built and loaded on each resume, so returning from the picker
		// starts another ad load; the show calls elsewhere only fire once isLoaded() reports true.
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getString(R.string.full_ad_unit_id));
		AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequest);
		super.onResume();

	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.activity_gallery);
		titleText = (TextView) findViewById(R.id.tv_title1);
		Typeface typeFace = Typeface.createFromAsset(getAssets(),
				"font/IRON MAN OF WAR 002 NCV.ttf");
		titleText.setTypeface(typeFace);
		backbtn = (ImageView) findViewById(R.id.back_btn);

		findViewById(R.id.button_save).setOnClickListener(this);

		effect1 = (ImageView) findViewById(R.id.effect1);
		effect2 = (ImageView) findViewById(R.id.effect2);
		effect3 = (ImageView) findViewById(R.id.effect3);
		effect4 = (ImageView) findViewById(R.id.effect4);
		effect5 = (ImageView) findViewById(R.id.effect5);
		effect6 = (ImageView) findViewById(R.id.effect6);
		effect7 = (ImageView) findViewById(R.id.effect7);
		effect8 = (ImageView) findViewById(R.id.effect8);

		circlefilter = (ImageView) findViewById(R.id.circle_filter);

		effect1.setOnClickListener(this);
		effect2.setOnClickListener(this);
		effect3.setOnClickListener(this);
		effect4.setOnClickListener(this);
		effect5.setOnClickListener(this);
		effect6.setOnClickListener(this);
		effect7.setOnClickListener(this);
		effect8.setOnClickListener(this);
		backbtn.setOnClickListener(this);
		((SeekBar) findViewById(R.id.seekBar)).setOnSeekBarChangeListener(this);

		mGPUImageView = (GPUImageView) findViewById(R.id.gpuimage);

		// Because the picker starts from onCreate, the activity opens straight onto image choice
		// and asks again each time it is recreated; the answer comes back through onActivityResult
		// with REQUEST_PICK_IMAGE.
		Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
		photoPickerIntent.setType("image/*");
		startActivityForResult(photoPickerIntent, REQUEST_PICK_IMAGE);

	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode,
			final Intent data) {
		switch (requestCode) {
		case REQUEST_PICK_IMAGE:
			// Cancelling the picker closes the activity, since there would be no image to filter.
			if (resultCode == RESULT_OK) {
				handleImage(data.getData());
			} else
				finish();
			break;
		default:
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}
	}

	@Override
	public void onClick(final View v) {
		switch (v.getId()) {

		case R.id.back_btn:
			// finish() only schedules the close, so the ad can still be shown as the activity goes
			// away.
			finish();
			if (mInterstitialAd.isLoaded()) {
				mInterstitialAd.show();

			}
			break;

		// effect1 to effect3, effect7 and effect8 hide the circle overlay and clear the shared
		// flag; effect4 to effect6 show the overlay and set the flag.
		case R.id.effect1:
			switchFilterTo(new GPUImageMouthFilter());
			circlefilter.setVisibility(View.GONE);
			CameraActivity.clicked = false;
			break;
		case R.id.effect2:
			switchFilterTo(new GPUImageDinosaurFilter());
			circlefilter.setVisibility(View.GONE);
			CameraActivity.clicked = false;
			break;
		case R.id.effect3:
			switchFilterTo(new GPUImageDroopyFilter());
			circlefilter.setVisibility(View.GONE);
			CameraActivity.clicked = false;
			break;

		case R.id.effect4:
			// Tapping effect1 and then effect4 keeps the same filter instance, because
			// switchFilterTo sees the same class; only the overlay and the flag change, and the
			// filter keeps its current adjustment.
			switchFilterTo(new GPUImageMouthFilter());
			circlefilter.setVisibility(View.VISIBLE);
			CameraActivity.clicked = true;
			break;
		case R.id.effect5:
			switchFilterTo(new GPUImageDinosaurFilter());
			circlefilter.setVisibility(View.VISIBLE);
			CameraActivity.clicked = true;
			break;
		case R.id.effect6:
			switchFilterTo(new GPUImageDroopyFilter());
			circlefilter.setVisibility(View.VISIBLE);
			CameraActivity.clicked = true;
			break;

		case R.id.effect7:
			switchFilterTo(new GPUImageLongerFilter());
			circlefilter.setVisibility(View.GONE);
			CameraActivity.clicked = false;
			break;
		case R.id.effect8:
			switchFilterTo(new GPUImageStrongFilter());
			circlefilter.setVisibility(View.GONE);
			CameraActivity.clicked = false;
			break;

		case R.id.button_save:
			// Saving reports back through onPictureSaved; the ad is shown right after the save
			// call, without waiting for that callback.
			saveImage();
			if (mInterstitialAd.isLoaded()) {
				mInterstitialAd.show();

			}
			break;
		}
	}

	@Override
	public void onPictureSaved(final Uri uri) {
		// Callback from saveToPictures; the uri of the saved file is not used, and only a toast is
		// shown.
		Toast.makeText(this, "Image Save Successfully", Toast.LENGTH_LONG)
				.show();
	}

	private void saveImage() {
		// Saves into the Pictures folder "Fish Eye Camera", the same folder MyCreationActivity
		// scans for its grid, under a millisecond-count name such as 1234567890123.jpg, so saves
		// made in different milliseconds get different names.
		mGPUImageView.saveToPictures("Fish Eye Camera",
				System.currentTimeMillis() + ".jpg", this);
	}

	private void switchFilterTo(final GPUImageFilter filter) {
		// Swaps only when no filter is set yet or when the new filter is of a different class.
		// Picking the same class again keeps the existing filter and adjuster, and a null argument
		// is ignored once a filter exists.
		if (mFilter == null
				|| (filter != null && !mFilter.getClass().equals(
						filter.getClass()))) {
			mFilter = filter;
			mGPUImageView.setFilter(mFilter);
			// The seek bar position is not reapplied here, so a newly chosen filter keeps the
			// values it starts with until the bar moves again.
			mFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(mFilter);
		}
	}

	@Override
	public void onProgressChanged(final SeekBar seekBar, final int progress,
			final boolean fromUser) {
		// Before any effect is picked there is no adjuster, so moving the bar only triggers a
		// redraw.
		if (mFilterAdjuster != null) {
			mFilterAdjuster.adjust(progress);
		}
		mGPUImageView.requestRender();
	}

	@Override
	public void onStartTrackingTouch(final SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(final SeekBar seekBar) {
	}

	/**
	 * Routes a filter chosen through GPUImageFilterTools into switchFilterTo, then forces a redraw
	 * so the change shows at once.
	 */
	class GpuFilterChosenListener implements GPUImageFilterTools.OnGpuImageFilterChosenListener {

		@Override
		public void onGpuImageFilterChosenListener(final GPUImageFilter filter) {
			switchFilterTo(filter);
			mGPUImageView.requestRender();
		}

	}

	private void handleImage(final Uri selectedImage) {
		// The picked image's Uri goes straight to the GPUImageView, which renders it through
		// whichever filter is current.
		mGPUImageView.setImage(selectedImage);
	}
}
