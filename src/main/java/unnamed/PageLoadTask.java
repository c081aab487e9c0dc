package unnamed;

import android.os.AsyncTask;

import cn.zhui.client3503308.ImageViewerActivity;

/** Loads the image page of a source and shows it in the viewer; a failure shows the server's message. */
public final class PageLoadTask extends AsyncTask<Object, Object, ContentResult> {
	private final ImageViewerActivity activity;
	private final String sourceId;
	private Exception error;

	public PageLoadTask(ImageViewerActivity activity, String sourceId) {
		this.activity = activity;
		this.sourceId = sourceId;
	}

	@Override
	protected ContentResult doInBackground(Object... params) {
		try {
			return ApiClient.loadImagePage(activity, sourceId);
		} catch (Exception e) {
			// The error is kept for onPostExecute; a null return means the load threw.
			error = e;
			return null;
		}
	}

	@Override
	protected void onPostExecute(ContentResult page) {
		// String.valueOf turns a null message into "null" instead of throwing; a failed result
		// passes itself along with its message.
		if (page == null)
			ActionLauncher.showMessage(activity, String.valueOf(error.getMessage()), null);
		else if (!page.result.success)
			ActionLauncher.showMessage(activity, page.result.message, page.result);
		else
			activity.showPage(page);
	}
}
