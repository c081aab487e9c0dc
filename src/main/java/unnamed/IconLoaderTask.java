/*
 * Loads an icon bitmap off the UI thread and shows it in an ImageView of HtmlModeActivity. The
 * first execute argument is the icon URL. loadBitmap serves the icon from a per-URL cache file, or
 * downloads, scales and caches it. onPostExecute shows a non-null result, marks the activity as
 * having an icon and releases the activity's shared latch.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.zhui.client3503308.HtmlModeActivity;

import java.io.FileOutputStream;
import java.util.ArrayList;

public final class IconLoaderTask extends AsyncTask<String, Integer, Bitmap> {
  /**
   * Package-visible so that IconClickListener can launch the first item.
   */
  ArrayList items;
  final HtmlModeActivity activity;
  private Context context;
  private ImageView imageView;

  public IconLoaderTask(HtmlModeActivity activity, Context context, ImageView imageView, ArrayList items) {
    this.activity = activity;
    this.context = context;
    this.imageView = imageView;
    this.items = items;
  }

  @Override
  protected final Bitmap doInBackground(String... param) {
    return this.loadBitmap(param);
  }

  @Override
  protected final void onPostExecute(Bitmap resultBitmap) {
    if (resultBitmap != null) {
      this.imageView.setImageBitmap(resultBitmap);
      // A click action is attached only when the icon mode is 0.
      if (this.activity.pageInfo.iconMode == 0) {
	this.imageView.setOnClickListener(new IconClickListener(this));
      }

      HtmlModeActivity.setHasIcon(this.activity, true);
    }

    // Counted down whether or not a bitmap was loaded, so whatever waits on the latch is released
    // even when loading fails.
    HtmlModeActivity.getLatch().countDown();
  }

  // Loads the icon from the local cache, or downloads it, scales it to 60% of the screen width and caches it.
  private Bitmap loadBitmap (String... params) {
    Bitmap bitmap = null;
    try {
      String iconUrl = params[0];
      // The name depends only on the URL hash, so each URL maps to one cache file.
      String fileName = "ZHUI_ICONCACHE_" + AppUtils.hash(iconUrl) + ".png";
      if (this.activity.getFileStreamPath(fileName).exists()) {
	// Cached files were stored already scaled, so they are used as they are.
	bitmap = BitmapFactory.decodeFile(this.activity.getFileStreamPath(fileName).getAbsolutePath());
      } else {
	Bitmap downloaded = HttpClient.fetchBitmap(this.context, iconUrl);
	int height = downloaded.getHeight();
	int width = downloaded.getWidth();
	int screenWidth = this.activity.getWindowManager().getDefaultDisplay().getWidth();
	// Uses integer arithmetic, so a 720-pixel screen gives 432.
	int targetWidth = screenWidth * 60 / 100;
	// This keeps the aspect ratio. For example, on a 1080-pixel screen, targetWidth is 648, and a 400 by 200
	// image becomes 648 by 324.
	int targetHeight = height * targetWidth / width;
	bitmap = Bitmap.createScaledBitmap(downloaded, targetWidth, targetHeight, true);
	// The full-size original is released once the scaled copy exists.
	downloaded.recycle();
	FileOutputStream out = this.activity.openFileOutput(fileName, Context.MODE_PRIVATE);
	// PNG is lossless, so the quality value of 90 has no effect.
	bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
	out.close();
      }
    } catch (Exception e) {
      // A failed download or a zero width leaves the bitmap null. A write error after scaling
      // still returns the scaled icon.
      e.printStackTrace();
    }

    return bitmap;
  }
}
