/*
 * Shows the images saved in the external Pictures/Fish Eye Camera folder as a grid. onCreate loads
 * a banner and an interstitial ad, keeps the screen on and sets up the image loader. It then
 * starts loadCursordata, which lists the folder off the main thread and passes the reversed list,
 * with the shared loader, to SaveGallaryAlbumAdapter. The back icon and the back key show the
 * interstitial if it is ready and then close the activity; ending an action mode also closes it.
 * The screen-on flag is cleared on stop and destroy, and the loader's caches are emptied on
 * destroy.
 */
package mg.ph.fisheyecamera.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.ActionMode;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import mg.ph.fisheyecamera.R;
import mg.ph.fisheyecamera.SaveGallaryAlbumAdapter;

public class MyCreationActivity extends Activity {

	GridView lvImageList;
	/**
	 * Public and static, and reset on every onCreate: it points to temp_photo.jpg on external
	 * storage when that is mounted, otherwise to the app's private files folder.
	 */
	public static File mFileTemp;
	Context ctx;
	InterstitialAd mInterstitialAd;
	/**
	 * Filled in doInBackground and read in onPostExecute; AsyncTask runs these in that order, so
	 * the list is complete when the adapter receives it.
	 */
	ArrayList<String> imgList;
	ImageView btnBack;
	ImageLoader imgLoader;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mygallery);

		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getString(R.string.full_ad_unit_id));
		AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequest);
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest1 = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest1);

		// Kept on while the grid is open; onStop and onDestroy clear the flag.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		initImageLoader();
		TextView tx = (TextView) findViewById(R.id.title_txt);
		Typeface custom_font = Typeface.createFromAsset(getAssets(),
				"font/IRON MAN OF WAR 002 NCV.ttf");
		tx.setTypeface(custom_font);

		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(),
					"temp_photo.jpg");
		} else {
			mFileTemp = new File(getFilesDir(), "temp_photo.jpg");
		}

		ctx = MyCreationActivity.this;

		lvImageList = (GridView) findViewById(R.id.gallery);

		btnBack = (ImageView) findViewById(R.id.iv_back);
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();

				}
				// Delegates to onBackPressed, which repeats the isLoaded check and then finishes.
				onBackPressed();
			}

		});

		new loadCursordata().execute();
	}

	@Override
	public void onActionModeFinished(ActionMode mode) {
		super.onActionModeFinished(mode);
		// Ending any action mode closes the whole activity.
		finish();
	}

	@Override
	public void onBackPressed() {
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();

		}
		finish();
	}

	@Override
	protected void onStop() {
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onDestroy();
		// Empties both the disc and the memory cache of the loader singleton, so thumbnails are
		// not kept after the grid closes.
		if (imgLoader != null) {
			imgLoader.clearDiscCache();
			imgLoader.clearMemoryCache();
		}
	}

	private void initImageLoader() {

		Log.d("test", "init image loader");
		// Uses a weakly held memory cache plus disc caching, RGB_565 bitmaps at 2 bytes per pixel
		// instead of 4 for ARGB_8888, and a 400 ms fade-in for each thumbnail.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				getApplicationContext())

		.memoryCache(new WeakMemoryCache())
				.defaultDisplayImageOptions(
						new DisplayImageOptions.Builder()
								.cacheInMemory()
								.cacheOnDisc()
								.bitmapConfig(Bitmap.Config.RGB_565)
								.displayer(new FadeInBitmapDisplayer(400))
								.build()).build();
		imgLoader = ImageLoader.getInstance();
		// init runs on the process-wide singleton each time onCreate runs.
		imgLoader.init(config);
	}

	private class loadCursordata extends AsyncTask<Void, Void, Boolean> {

		ProgressDialog pd = null;

		@Override
		protected void onPreExecute() {
			// No dialog is created if the activity is already finishing; pd then stays null, which
			// onPostExecute checks.
			if (!isFinishing()) {

				this.pd = new ProgressDialog(ctx);
				this.pd.setMessage("Loading...");
				this.pd.setCancelable(false);
				this.pd.setCanceledOnTouchOutside(true);
				this.pd.show();

			}
		}

		SaveGallaryAlbumAdapter imageadapter;

		@Override
		protected Boolean doInBackground(Void... params) {

			String path = Environment.getExternalStorageDirectory().getPath()
					+ "/Pictures/Fish Eye Camera";
			Log.e("path", path);
			imgList = new ArrayList<String>();

			File directory = new File(path);
			// A missing folder, for example before the first save, leaves imgList empty, so the
			// grid shows nothing.
			if (directory.exists()) {
				// list() yields null when the folder cannot be read
				String[] names = directory.list();
				if (names != null) {
					for (String file : names) {
						File image = new File(directory.getPath() + "/" + file);
						// The suffix match is case-sensitive and has no dot: "a.jpg" is kept,
						// while "a.JPG" and "a.png" are not.
						if (image.getName().endsWith("jpg")) {
							imgList.add(image.getPath());
						}
					}
				}
			}

			// Always true; onPostExecute does not read the result.
			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			if (this.pd != null && this.pd.isShowing()) {
				this.pd.dismiss();
			}

			// Reverses the order that File.list() returned; that order is not sorted, so the grid
			// order follows what the file system yields.
			Collections.reverse(imgList);
			imageadapter = new SaveGallaryAlbumAdapter(MyCreationActivity.this,
					imgList, imgLoader);
			lvImageList.setAdapter(imageadapter);

		}

	}

}
