package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client3503308.main;

public final class DownloadStartListener implements DownloadListener {
	final main activity;

	public DownloadStartListener(main activity) {
		this.activity = activity;
	}

	public final void onDownloadStart(String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength) {
		// Nothing downloads here. This only asks the user, and the URL is passed to the confirm
		// listener.
		new AlertDialog.Builder(this.activity)
				.setIcon(2130837672)
				.setTitle(2131165224)
				.setMessage(2131165373)
				.setPositiveButton(2131165221, new DownloadConfirmClickListener(this, url))
				.setNegativeButton(2131165222, new DownloadCancelClickListener(this)).show();
	}
}
