/*
 * Loads the splash image in the background and shows it when ready. The image is read from a
 * private file named from a hash of its URL. Otherwise it is downloaded, scaled to 60% of the
 * screen width with its aspect ratio kept, and saved to that file as PNG. On the UI thread a
 * loaded image is shown, made clickable when the splash link type is 0, and the splash is marked
 * loaded. The shared latch is counted down whether or not loading worked.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.zhui.client3503308.main;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public final class SplashIconLoadTask extends AsyncTask<String, Object, Bitmap> {
	ArrayList actionItems;
	final main activity;
	private Context context;
	private ImageView imageView;

	protected final Bitmap doInBackground(String[] param) {
		return loadIcon(param);
	}

	protected final void onPostExecute(Bitmap bitmap) {
		if (bitmap != null) {
			this.imageView.setImageBitmap(bitmap);
			if (main.getContent(this.activity).splash.linkType == 0)
				this.imageView.setOnClickListener(new SplashIconClickListener(this));
			main.setSplashLoaded(this.activity, true);
		}
		main.getLatch().countDown();
	}

	public SplashIconLoadTask(main activity, Context context,
			ImageView imageView, ArrayList actionItems) {
		this.activity = activity;
		this.context = context;
		this.imageView = imageView;
		this.actionItems = actionItems;
	}

	private Bitmap loadIcon(String... param) {
		Bitmap bitmap = null;

		try {
			String iconUrl = param[0];
			String fileName = "ZHUI_ICONCACHE_" + AppUtils.hash(iconUrl)
					+ ".png";
			File file = this.activity.getFileStreamPath(fileName);

			if (file.exists()) {
				bitmap = BitmapFactory.decodeFile(this.activity
						.getFileStreamPath(fileName).getAbsolutePath());
			} else {
				Bitmap downloaded = HttpClient.fetchBitmap(this.context,
						iconUrl);
				int height = downloaded.getHeight();
				int width = downloaded.getWidth();
				int targetWidth = this.activity.getWindowManager().getDefaultDisplay()
						.getWidth()
						* 60 / 100;
				bitmap = Bitmap.createScaledBitmap(downloaded, targetWidth, targetWidth
						* height / width, true);
				downloaded.recycle();
				FileOutputStream out = this.activity
						.openFileOutput(fileName, Context.MODE_PRIVATE);
				bitmap.compress(Bitmap.CompressFormat.PNG, 90,
						out);
				out.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}
}
