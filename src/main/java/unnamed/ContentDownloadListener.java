/*
 * Intercepts WebView downloads and asks for confirmation in an alert dialog shown on the
 * application's current context. The confirm listener receives the download URL; the cancel
 * listener receives only this listener.
 */
package unnamed;

import android.webkit.DownloadListener;

import cn.zhui.client3503308.MyApplication;
import cn.zhui.client3503308.R;
import cn.zhui.client3503308.view.ContentShowView;

public final class ContentDownloadListener implements DownloadListener
{
	private ContentShowView view;

	public ContentDownloadListener(ContentShowView view)
    {
    	this.view = view;
    }

    /**
     * User agent, disposition, MIME type and length are ignored; only the URL is passed on.
     */
    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength)
    {
        (new android.app.AlertDialog.Builder(MyApplication.currentContext)).setIcon(R.drawable.alert_dialog_icon).setTitle(R.string.dialog_title).setMessage(view.context.getString(R.string.download_confirm)).setPositiveButton(R.string.button_confirm, new DownloadConfirmClickListener(this, url)).setNegativeButton(R.string.button_cancel, new DownloadCancelClickListener(this)).show();
    }
}
