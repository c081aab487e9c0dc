/*
 * Intercepts downloads started from a WebView and asks for confirmation before anything is done
 * with the URL. The confirm listener receives the URL, while the cancel listener gets only this
 * listener.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client3503308.R;
import cn.zhui.client3503308.main;

public final class DownloadStartListener implements DownloadListener {
	final main activity;

	public DownloadStartListener(main activity) {
		this.activity = activity;
	}

	public final void onDownloadStart(String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength) {
		new AlertDialog.Builder(this.activity)
				.setIcon(R.drawable.alert_dialog_icon)
				.setTitle(R.string.dialog_title)
				.setMessage(R.string.download_confirm)
				.setPositiveButton(R.string.button_confirm, new DownloadConfirmClickListener(this, url))
				.setNegativeButton(R.string.button_cancel, new DownloadCancelClickListener(this)).show();
	}
}
