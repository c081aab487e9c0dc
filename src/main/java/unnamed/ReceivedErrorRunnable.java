/*
 * Shows a long toast with the localized load-error text, then ": " and the failure message, using
 * the context of the client's web view.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3503308.R;

/** Tells of a web page that failed to load. */
final class ReceivedErrorRunnable implements Runnable {
	private final InnerWebViewClient client;
	private final String message;

	ReceivedErrorRunnable(InnerWebViewClient client, String message) {
		this.client = client;
		this.message = message;
	}

	@Override
	public void run() {
		Toast.makeText(client.webView.context, client.webView.context.getString(R.string.web_load_error) + ": " + message, Toast.LENGTH_LONG).show();
	}
}
