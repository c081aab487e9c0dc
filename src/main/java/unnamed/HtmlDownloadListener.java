/*
 * Asks before the web view starts a download. Confirming passes the URL to
 * DownloadConfirmClickListener, which opens it with an ACTION_VIEW intent; cancelling goes to
 * DownloadCancelClickListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client3503308.R;

/** Asks before a download link of the web app is opened. */
final class HtmlDownloadListener implements DownloadListener {
	private final HtmlModeSetup setup;

	HtmlDownloadListener(HtmlModeSetup setup) {
		this.setup = setup;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long length) {
		// Only the URL is kept; user agent, content disposition, MIME type and length are dropped.
		new AlertDialog.Builder(setup.loader.activity).setIcon(R.drawable.alert_dialog_icon).setTitle(R.string.dialog_title)
				.setMessage(R.string.download_confirm).setPositiveButton(R.string.button_confirm, new DownloadConfirmClickListener(this, url))
				.setNegativeButton(R.string.button_cancel, new DownloadCancelClickListener(this)).show();
	}
}
