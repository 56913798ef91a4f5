/*
 * Shows one image, whose file path arrives in the "ImagePath" extra, and lets the user share or
 * delete it. onCreate loads a banner and an interstitial ad, decodes the file to a bitmap and puts
 * it in the image view. Share reads the bitmap back from the view, inserts it into MediaStore and
 * offers the resulting Uri to a chooser. Delete asks for confirmation through the dialog built by
 * AskOption and opens MainActivity once the file is gone. The back key, the back icon and share
 * show the interstitial when it has loaded.
 */
package mg.ph.fisheyecamera.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.ByteArrayOutputStream;
import java.io.File;

import mg.ph.fisheyecamera.R;

public class ViewOnePhotoActivity extends Activity implements View.OnClickListener {
	public static GridView grid;
	MainActivity mainActivity;
	ImageView back_gallery;
	ImageView delete_gallery;
	Bitmap bitmap;
	ProgressDialog pdialog;
	ImageView share_gallery;
	ImageView imageView;
	Context context;
	InterstitialAd mInterstitialAd;
	String applicationname;
	String stfrom;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mypicture);
		
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getString(R.string.full_ad_unit_id));
		AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequest);
		AdView mAdView = (AdView)findViewById(R.id.adView);
		AdRequest adRequest1= new AdRequest.Builder().build();
		mAdView.loadAd(adRequest1);
		
		context = this;
		
		TextView tx=(TextView)findViewById(R.id.tv_title);
	    Typeface custom_font = Typeface.createFromAsset(getAssets(),
				  "font/IRON MAN OF WAR 002 NCV.ttf");
	    tx.setTypeface(custom_font);

	    // Decoded on the main thread at full size; a missing or unreadable file gives null, which
	    // leaves the view without a bitmap. getExtras() has to be non-null, so the starting intent
	    // must carry the extras.
	    Bitmap bitmap = BitmapFactory.decodeFile(getIntent().getExtras().getString(
	    "ImagePath"), new BitmapFactory.Options());
	    imageView = (ImageView) findViewById(R.id.displayimage);
	    // The progress dialog is shown and then dismissed within this same method, around the
	    // extra lookup and setImageBitmap.
	    loading();
	    stfrom=getIntent().getExtras().getString("fromimagesave");
	    imageView.setImageBitmap(bitmap);
	    pdialog.dismiss();
	    
	    applicationname = this.getResources().getString(R.string.app_name);
	    back_gallery = (ImageView) findViewById(R.id.back);
	    back_gallery.setOnClickListener(this);
	    share_gallery = (ImageView) findViewById(R.id.share_icon);
	    share_gallery.setOnClickListener(this);
	    delete_gallery = (ImageView) findViewById(R.id.btnDelete);
	    delete_gallery.setOnClickListener(this);
	    
		 
	}
	

	public void loading() {
		// A new dialog is created on each call, and pdialog always refers to the newest one, which
		// onCreate dismisses.
		pdialog = new ProgressDialog(this);
		pdialog.setCancelable(true);
		pdialog.setMessage("Loading....");
		pdialog.show();
		
	}
	@Override
	public void onBackPressed() {
		// finish() only schedules the close, so the ad can still appear afterwards.
		finish();
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			if (mInterstitialAd.isLoaded()) {
				mInterstitialAd.show();

			}

			break;
		case R.id.btnDelete:
			// getButton returns the dialog's buttons only after show(), so the colours are applied
			// afterwards.
			AlertDialog diaBox = AskOption();
            diaBox.show();

            // get the Positive Button
            Button buttonPositive = diaBox.getButton(AlertDialog.BUTTON_POSITIVE);
            buttonPositive.setTextColor(ContextCompat.getColor(this, R.color.fontcolor));

            // get the Negative Button
            Button buttonNegative = diaBox.getButton(AlertDialog.BUTTON_NEGATIVE);
            buttonNegative.setTextColor(ContextCompat.getColor(this, R.color.fontcolor));
			break;
		case R.id.share_icon:
			// The chooser offers every app that accepts an image sent with ACTION_SEND.
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("image/*");

			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.Media.MIME_TYPE, "image/*");

			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			// The cast holds because onCreate set a Bitmap on this view. A null bitmap from
			// decodeFile leaves the drawable empty, and then there is nothing to share.
			Bitmap b= ((BitmapDrawable) imageView.getDrawable()).getBitmap();
			if (b == null) {
				break;
			}
			// Encodes the bitmap as JPEG at quality 100 into an in-memory buffer.
			b.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

			// insertImage writes the bitmap into the shared image store with the title "Title" and
			// returns its content Uri as a string, so every share adds another copy to the device
			// gallery.
			share.putExtra(Intent.EXTRA_STREAM,
					Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(),
							b, "Title", null)));
			startActivity(Intent.createChooser(share, "Share Image"));
			 if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
				}
			break;
		}
	}
	private AlertDialog AskOption() {
		// The title is coloured through an HTML font tag, which Html.fromHtml turns into styled
		// text.
		AlertDialog myQuittingDialogBox = new AlertDialog.Builder(this)
				.setTitle(Html.fromHtml("<font color='#d7070a'>" + "Delete" + "</font>"))
				.setMessage("Are you sure do you want to delete?")

				.setPositiveButton("Delete",
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog, int whichButton) {
								// The path is read again from the launching intent, not from a
								// field.
								String path = getIntent().getExtras().getString("ImagePath");
								{
									File fdelete = new File(path);
									// A missing file skips both the delete and the MainActivity
									// start, but finish() below still runs.
									if (fdelete.exists()) {
										if (fdelete.delete()) {
											Log.e("-->", "file Deleted :" + path);
											// MainActivity opens only after a successful delete;
											// this activity finishes in every case.
											Intent intent = new Intent(ViewOnePhotoActivity.this,MainActivity.class);
											startActivity(intent);

										} else {
											Log.e("-->", "file not Deleted :" + path);
										}
									}
								}
								finish();

							}

						})

				.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {

							public void onClick(
									DialogInterface dialog, int which) {

								// Cancel only closes the dialog and leaves the file and the
								// activity as they are.
								dialog.dismiss();

							}
						}).create();
		return myQuittingDialogBox;

	}

}
