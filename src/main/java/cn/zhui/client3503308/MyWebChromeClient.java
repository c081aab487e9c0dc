package cn.zhui.client3503308;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * A page's chrome: subclasses answer its file fields through openFileChooser, which the file
 * chooser of newer WebViews is handed to; progress goes to the client it wraps.
 */
public class MyWebChromeClient extends WebChromeClient {
	private final WebChromeClient delegate;

	public MyWebChromeClient(WebChromeClient delegate) {
		this.delegate = delegate;
	}

	/**
	 * Does nothing here; a subclass overrides the form it needs.
	 */
	public void openFileChooser(ValueCallback uploadMsg) {
	}

	public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
	}

	public void openFileChooser(ValueCallback uploadMsg, String acceptType, String capture) {
	}

	@Override
	public boolean onShowFileChooser(WebView view, final ValueCallback<Uri[]> callback, FileChooserParams params) {
		// Adapts the single-Uri callback to the array form; a null uri passes on as null, which
		// the WebView takes as a cancelled choice.
		openFileChooser(new ValueCallback<Uri>() {
			public void onReceiveValue(Uri uri) {
				callback.onReceiveValue(uri == null ? null : new Uri[] { uri });
			}
		});
		// Returning true claims the request, so the callback must be called, even with null,
		// before another chooser can open.
		return true;
	}

	@Override
	public void onProgressChanged(WebView view, int progress) {
		delegate.onProgressChanged(view, progress);
	}
}
