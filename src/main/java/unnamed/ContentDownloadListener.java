package unnamed;

import android.webkit.DownloadListener;

import cn.zhui.client3503308.MyApplication;
import cn.zhui.client3503308.view.ContentShowView;

/**
 * Asks the user to confirm a download started from the web content.
 */
public final class ContentDownloadListener implements DownloadListener
{
	private ContentShowView view;

	public ContentDownloadListener(ContentShowView view)
    {
    	this.view = view;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength)
    {
    	// Built on the app's current activity, not on the content view's context.
        (new android.app.AlertDialog.Builder(MyApplication.currentContext)).setIcon(0x7f0200a8).setTitle(0x7f070028).setMessage(view.context.getString(0x7f0700bd)).setPositiveButton(0x7f070025, new DownloadConfirmClickListener(this, url)).setNegativeButton(0x7f070026, new DownloadCancelClickListener(this)).show();
    }
}
