package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

/**
 * Loads images into views on a worker thread and keeps them in memory. A recycled view shows the
 * image of the last URL it was given.
 */
public final class ImageLoader {
	/**
	 * LruCache counts entries here, since sizeOf is not overridden, so it holds at most 64 bitmaps
	 * whatever their size.
	 */
	private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(64);
	private final Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * Mode 5 reads a local file path; any other mode fetches the URL. The placeholder, a drawable
	 * resource id, shows until the image arrives.
	 */
	public void loadImage(final Context context, final String url, final ImageView view, Object placeholder,
			int width, int height, String ext, final int mode) {
		if (placeholder instanceof Integer)
			view.setImageResource((Integer) placeholder);
		// The tag is set before any early return, so an older load still running for this view
		// sees a different URL and does not overwrite it.
		view.setTag(cn.zhui.client3503308.R.id.image_url, url);
		// A null or empty URL leaves the placeholder in place, or the old image when no
		// placeholder was given.
		if (url == null || url.equals(""))
			return;
		Bitmap cached = cache.get(url);
		if (cached != null) {
			view.setImageBitmap(cached);
			return;
		}
		new Thread(new Runnable() {
			public void run() {
				try {
					final Bitmap bitmap = mode == 5 ? BitmapFactory.decodeFile(url)
							: HttpClient.fetchBitmap(context, url);
					if (bitmap == null)
						return;
					// The bitmap is cached even if the view has moved on, so the next request for
					// this URL skips the fetch.
					cache.put(url, bitmap);
					handler.post(new Runnable() {
						public void run() {
							// Checked on the main thread, so a view rebound to another URL in the
							// meantime ignores this result.
							if (url.equals(view.getTag(cn.zhui.client3503308.R.id.image_url)))
								view.setImageBitmap(bitmap);
						}
					});
				} catch (Exception e) {
					ApiClient.log("image " + url + ": " + e);
				}
			}
		}).start();
	}

	/**
	 * With no placeholder, the view keeps showing its current image until the new one arrives.
	 */
	public void loadImage(Context context, String url, ImageView view, int width, int height, String ext,
			int mode) {
		loadImage(context, url, view, null, width, height, ext, mode);
	}
}
