/*
 * Fills a grid with one image cell per file path. getView reuses the recycled cell or inflates
 * gallery_item, has the image loader draw the file into it, and gives it a tap that starts
 * ViewOnePhotoActivity with that path under the extra "ImagePath". The adapter reads the list it
 * was handed, so the count and cells follow that list's current contents.
 */
package mg.ph.fisheyecamera;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import mg.ph.fisheyecamera.activity.ViewOnePhotoActivity;

/**
 * Cells of the My Creation grid, one saved picture each; a tap opens that picture in the viewer.
 */
public class SaveGallaryAlbumAdapter extends BaseAdapter {

	private final Activity activity;
	private final ArrayList<String> paths;
	private final ImageLoader imageLoader;

	public SaveGallaryAlbumAdapter(Activity activity, ArrayList<String> paths, ImageLoader imageLoader) {
		this.activity = activity;
		this.paths = paths;
		this.imageLoader = imageLoader;
	}

	@Override
	public int getCount() {
		return paths.size();
	}

	@Override
	public Object getItem(int position) {
		return paths.get(position);
	}

	@Override
	public long getItemId(int position) {
		// A cell's position is its id, so ids are stable only while the list's order stays the
		// same.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The cast needs gallery_item's root view to be an ImageView; any other root throws
		// ClassCastException here.
		ImageView image = (ImageView) (convertView != null ? convertView
				: activity.getLayoutInflater().inflate(R.layout.gallery_item, parent, false));
		final String path = paths.get(position);
		imageLoader.displayImage("file://" + path, image);
		// A new listener is set on every bind, so a recycled cell opens the path it shows now, not
		// the one it first held.
		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, ViewOnePhotoActivity.class);
				intent.putExtra("ImagePath", path);
				activity.startActivity(intent);
			}
		});
		return image;
	}
}
