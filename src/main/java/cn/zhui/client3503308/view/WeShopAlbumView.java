/*
 * Keeps the chosen photos in one list whose last entry is a placeholder, so the real count is size
 * minus one and new photos go in just before it. The picker grid lists the JPEG and PNG files in
 * the public Pictures folder, sorted, beside a parallel list of checked flags. toggle keeps those
 * flags and the photos in step, and refuses a pick past MAX by shaking the strip. Camera shots
 * arrive through onActivityResult, since the view registers as the activity's result callback.
 * After each change, update refreshes the count label and both adapters.
 */
package cn.zhui.client3503308.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3503308.BaseActivity;
import cn.zhui.client3503308.R;
import unnamed.ActivityResultCallback;
import unnamed.AlbumHolder;
import unnamed.AlbumPhoto;
import unnamed.PhotoGridAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Picks up to 9 photos for an album: from the device's pictures or the camera. The strip shows the
 * chosen ones (a tap removes one); "Done" returns them to the page that opened it (result 50000).
 */
public class WeShopAlbumView extends LinearLayout implements ActivityResultCallback {
	public static final int TYPE = 200007;
	public static final int MAX = 9;
	private final BaseActivity activity;
	/** The chosen photos; the last entry is a placeholder that is never shown. */
	private final ArrayList photos;
	/**
	 * Path of the camera shot, set through setCameraPath. onActivityResult adds whatever it holds
	 * when request 50001 returns OK.
	 */
	private String cameraPath = "";
	private final GridView strip;
	/**
	 * Moves the strip up to 12 px sideways; with the 400 ms duration and CycleInterpolator(3) set
	 * below it swings back and forth three times.
	 */
	private final Animation shakeAnimation = new TranslateAnimation(0, 12, 0, 0);
	private final TextView countLabel;
	private final Selection selection = new Selection();
	private final PickerAdapter gridAdapter = new PickerAdapter();
	private final PhotoGridAdapter stripAdapter;
	private int photoCount;

	/** The device's pictures: their paths, and whether each is chosen. */
	public static class Selection {
		/**
		 * ids and checked stay the same length and order. A grid position indexes both.
		 */
		public final List ids = new ArrayList();
		public final List<Boolean> checked = new ArrayList<Boolean>();
	}

	public WeShopAlbumView(BaseActivity activity, Intent intent) {
		super(activity);
		this.activity = activity;
		setOrientation(VERTICAL);
		ArrayList chosen = intent.getParcelableArrayListExtra("SelectedPics");
		// A missing or empty extra gives a list holding only the placeholder, which counts as zero
		// photos. An incoming list is used as it stands, and indexOf and the count checks treat
		// its last entry as the placeholder too.
		photos = chosen != null && !chosen.isEmpty() ? chosen : new ArrayList(Arrays.asList(new AlbumPhoto(0, "")));
		shakeAnimation.setDuration(400);
		shakeAnimation.setInterpolator(new CycleInterpolator(3));
		LinearLayout bar = new LinearLayout(activity);
		countLabel = new TextView(activity);
		countLabel.setId(R.id.album_count);
		bar.addView(countLabel, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		Button camera = new Button(activity);
		camera.setId(R.id.album_camera);
		camera.setText(R.string.album_camera);
		camera.setOnClickListener(new AlbumHolder(this).captureListener());
		bar.addView(camera);
		Button done = new Button(activity);
		done.setText(R.string.album_done);
		done.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				WeShopAlbumView.this.activity.setResult(50000, new Intent().putParcelableArrayListExtra("SelectedPics", photos));
				WeShopAlbumView.this.activity.finish();
			}
		});
		bar.addView(done);
		addView(bar);
		strip = new GridView(activity);
		strip.setId(R.id.album_strip);
		// MAX columns fit every chosen photo in a single row.
		strip.setNumColumns(MAX);
		stripAdapter = new PhotoGridAdapter(this);
		strip.setAdapter(stripAdapter);
		addView(strip);
		// listFiles returns null when the folder is missing or cannot be read. The grid then stays
		// empty.
		File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
		if (files != null) {
			// Sorting by path gives the grid a stable order.
			Arrays.sort(files);
			for (File file : files)
				if (file.getName().matches("(?i).*\\.(jpe?g|png)")) {
					selection.ids.add(file.getAbsolutePath());
					// Pictures already in the incoming list start out checked.
					selection.checked.add(indexOf(file.getAbsolutePath()) >= 0);
				}
		}
		GridView grid = new GridView(activity);
		grid.setId(R.id.album_grid);
		grid.setNumColumns(3);
		grid.setAdapter(gridAdapter);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				toggle(position);
			}
		});
		// A height of 0 with weight 1 lets the grid take all the height left under the bar and
		// strip.
		addView(grid, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		// Registers so the camera's result reaches onActivityResult.
		activity.resultCallback = this;
		update();
	}

	private int indexOf(String path) {
		// Stops before the last entry, so the placeholder is never matched. It returns the first
		// match or -1.
		for (int i = 0; i < photos.size() - 1; i++)
			if (((AlbumPhoto) photos.get(i)).path.equals(path))
				return i;
		return -1;
	}

	/** Chooses the picture or gives it back; a tenth one shakes the strip instead. */
	private void toggle(int position) {
		String path = (String) selection.ids.get(position);
		if (selection.checked.get(position)) {
			selection.checked.set(position, false);
			// Unchecking removes the first photo with the same path.
			photos.remove(indexOf(path));
		} else if (photos.size() - 1 >= MAX) {
			strip.startAnimation(shakeAnimation);
			return;
		} else {
			selection.checked.set(position, true);
			// Inserts before the placeholder: adding B to [A, P] gives [A, B, P].
			photos.add(photos.size() - 1, new AlbumPhoto(1, path));
		}
		update();
	}

	private void update() {
		photoCount = stripAdapter.getCount();
		countLabel.setText(photoCount + "/" + MAX);
		stripAdapter.notifyDataSetChanged();
		gridAdapter.notifyDataSetChanged();
	}

	/** The camera's shot (request 50001) joins the chosen photos. */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Ignored when cancelled or when 9 are already chosen. A shot is not added to the picker
		// grid's selection, so it never shows a check mark there.
		if (requestCode == 50001 && resultCode == Activity.RESULT_OK && photos.size() - 1 < MAX) {
			photos.add(photos.size() - 1, new AlbumPhoto(1, cameraPath));
			update();
		}
	}

	public static BaseActivity getActivity(WeShopAlbumView v) {
		return v.activity;
	}

	public static ArrayList getPhotos(WeShopAlbumView v) {
		return v.photos;
	}

	public static String getCameraPath(WeShopAlbumView v) {
		return v.cameraPath;
	}

	public static void setCameraPath(WeShopAlbumView v, String path) {
		v.cameraPath = path;
	}

	public static View getShakeView(WeShopAlbumView v) {
		return v.strip;
	}

	public static Animation getShakeAnimation(WeShopAlbumView v) {
		return v.shakeAnimation;
	}

	public static Selection getSelection(WeShopAlbumView v) {
		return v.selection;
	}

	public static BaseAdapter getGridAdapter(WeShopAlbumView v) {
		return v.gridAdapter;
	}

	public static BaseAdapter getStripAdapter(WeShopAlbumView v) {
		return v.stripAdapter;
	}

	public static void setPhotoCount(WeShopAlbumView v, int count) {
		v.photoCount = count;
	}

	public static TextView getCountLabel(WeShopAlbumView v) {
		return v.countLabel;
	}

	/** The device's pictures, each with a mark when it is chosen. */
	private class PickerAdapter extends BaseAdapter {
		public int getCount() {
			return selection.ids.size();
		}

		public Object getItem(int position) {
			return selection.ids.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			LinearLayout cell = new LinearLayout(activity);
			cell.setOrientation(VERTICAL);
			ImageView image = new ImageView(activity);
			activity.imageLoader.loadImage(activity, (String) selection.ids.get(position), image, null, 0, 0, null, 5);
			cell.addView(image, new LayoutParams(120, 120));
			CheckBox mark = new CheckBox(activity);
			mark.setChecked(selection.checked.get(position));
			// Not clickable or focusable, so a tap on the cell reaches the grid's item listener,
			// which calls toggle.
			mark.setClickable(false);
			mark.setFocusable(false);
			cell.addView(mark);
			return cell;
		}
	}
}
