/*
 * Loads one image off the main thread as an AsyncTask. doInBackground builds the URL with
 * ApiClient, fetches it through HttpClient and returns null after logging any failure.
 * onPostExecute runs on the main thread and sets the bitmap as the view's background.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.View;

/** Downloads an image and sets it as the view's background. */
public class ImageLoadTask extends AsyncTask<Void, Void, Bitmap> {
	private Context context;
	private View view;
	private String url;

	public ImageLoadTask(Context context, View view, String url) {
		this.context = context;
		this.view = view;
		this.url = url;
	}

	@Override
	protected Bitmap doInBackground(Void... params) {
		try {
			return HttpClient.fetchBitmap(context, ApiClient.buildImageUrl(context, url, 0, 0));
		} catch (Exception e) {
			ApiClient.log("background " + url + ": " + e);
			return null;
		}
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		// A failed load leaves the view's current background as it was.
		if (bitmap != null)
			view.setBackground(new BitmapDrawable(context.getResources(), bitmap));
	}
}
