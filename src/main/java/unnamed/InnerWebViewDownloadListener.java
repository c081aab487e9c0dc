/*
 * Download listener that asks for confirmation in a dialog before any download. Confirming hands
 * the URL to DownloadConfirmClickListener, and cancelling goes to DownloadCancelClickListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client3503308.MyApplication;
import cn.zhui.client3503308.R;
import cn.zhui.client3503308.view.InnerWebView;

public final class InnerWebViewDownloadListener implements DownloadListener {
	public InnerWebViewDownloadListener(InnerWebView innerWebView) {
	}

	@Override
	public void onDownloadStart(String url, String userAgent,
			String contentDisposition, String mimeType, long contentLength) {
		// Only the URL is passed on; the user agent, MIME type and length go unused here.
		new AlertDialog.Builder(MyApplication.currentContext).setIcon(R.drawable.alert_dialog_icon).setTitle(R.string.dialog_title).setMessage(R.string.download_confirm).setPositiveButton(R.string.button_confirm, new DownloadConfirmClickListener(this, url)).setNegativeButton(R.string.button_cancel,new DownloadCancelClickListener(this)).show();
	}

}
