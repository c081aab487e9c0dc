package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client3503308.MyApplication;
import cn.zhui.client3503308.view.InnerWebView;

/**
 * Asks the user before starting a download. The constructor argument is not kept.
 */
public final class InnerWebViewDownloadListener implements DownloadListener {
	public InnerWebViewDownloadListener(InnerWebView innerWebView) {
	}

	@Override
	public void onDownloadStart(String url, String userAgent,
			String contentDisposition, String mimeType, long contentLength) {
		// Only the URL reaches the confirm listener. The user agent, disposition, MIME type and
		// length are unused.
		new AlertDialog.Builder(MyApplication.currentContext).setIcon(2130837672).setTitle(2131165224).setMessage(2131165373).setPositiveButton(2131165221, new DownloadConfirmClickListener(this, url)).setNegativeButton(2131165222,new DownloadCancelClickListener(this)).show();
	}

}
