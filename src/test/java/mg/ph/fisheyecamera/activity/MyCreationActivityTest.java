/*
 * Robolectric tests for MyCreationActivity. Pictures saved in Pictures/Fish Eye Camera fill a grid
 * in reverse of the folder's listing order, and a tap on a cell opens ViewOnePhotoActivity with
 * that file's path. The grid lists only names ending in lowercase .jpg, and a missing folder gives
 * an empty grid.
 */
package mg.ph.fisheyecamera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.widget.GridView;
import android.widget.ListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import mg.ph.fisheyecamera.R;

@RunWith(RobolectricTestRunner.class)
public class MyCreationActivityTest {

	private final File folder = new File(Environment.getExternalStorageDirectory(), "Pictures/Fish Eye Camera");

	@Test
	public void gridListsSavedPicturesReversedAndATapOpensTheViewer() throws Exception {
		folder.mkdirs();
		ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", new File(folder, "100.jpg"));
		ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", new File(folder, "200.jpg"));
		MyCreationActivity activity = Robolectric.setupActivity(MyCreationActivity.class);
		GridView grid = activity.findViewById(R.id.gallery);
		// The adapter is set after background work, so the test polls for it. The grid must also
		// have been given a height.
		ListAdapter adapter = waitForAdapter(grid);
		assertTrue(grid.getHeight() > 0);

		// The expected order is the folder's own listing reversed, not a sort by name.
		List<String> expected = new ArrayList<String>(Arrays.asList(folder.list()));
		Collections.reverse(expected);
		assertEquals(2, adapter.getCount());
		for (int i = 0; i < expected.size(); i++) {
			assertEquals(new File(folder, expected.get(i)).getPath(), adapter.getItem(i));
		}

		// A cell built from scratch, with no view to reuse, still carries the click that starts
		// the viewer with its own path.
		adapter.getView(1, null, grid).performClick();
		Intent viewer = shadowOf(activity).getNextStartedActivity();
		assertEquals(ViewOnePhotoActivity.class.getName(), viewer.getComponent().getClassName());
		assertEquals(adapter.getItem(1), viewer.getStringExtra("ImagePath"));

		activity.findViewById(R.id.iv_back).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void onlyJpgFilesAreListedAndAMissingFolderGivesAnEmptyGrid() throws Exception {
		// Runs before the folder exists, so an empty grid is expected rather than a failure.
		MyCreationActivity activity = Robolectric.setupActivity(MyCreationActivity.class);
		assertEquals(0, waitForAdapter((GridView) activity.findViewById(R.id.gallery)).getCount());

		folder.mkdirs();
		// A PNG and an upper-case .JPG are written beside 1.jpg; only 1.jpg is listed.
		ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", new File(folder, "1.jpg"));
		ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", new File(folder, "2.png"));
		ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", new File(folder, "3.JPG"));
		activity = Robolectric.setupActivity(MyCreationActivity.class);
		ListAdapter adapter = waitForAdapter((GridView) activity.findViewById(R.id.gallery));
		assertEquals(1, adapter.getCount());
		assertEquals(new File(folder, "1.jpg").getPath(), adapter.getItem(0));
	}

	private static ListAdapter waitForAdapter(GridView grid) throws InterruptedException {
		TestDevice.idleUntil(() -> grid.getAdapter() != null);
		return grid.getAdapter();
	}
}
