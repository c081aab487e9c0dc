/*
 * Shows a long toast that joins the localized web-load error text and the given message, using the
 * content view's context that the WebView client holds.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3503308.R;

/** Tells of a web page that failed to load. */
final class ContentErrorPoster implements Runnable {
	private final ContentWebViewClient client;
	private final String message;

	ContentErrorPoster(ContentWebViewClient client, String message) {
		this.client = client;
		this.message = message;
	}

	@Override
	public void run() {
		Toast.makeText(client.view.context, client.view.context.getString(R.string.web_load_error) + ": " + message, Toast.LENGTH_LONG).show();
	}
}
