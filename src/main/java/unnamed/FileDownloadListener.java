/*
 * Intercepts WebView downloads by first asking the user to confirm. The URL goes into the confirm
 * button's listener, and a separate listener handles cancelling.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client3503308.MyApplication;
import cn.zhui.client3503308.R;
import cn.zhui.client3503308.view.ModulePageView;

public final class FileDownloadListener
        implements DownloadListener
{
    public FileDownloadListener(ModulePageView view)
    {
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long length)
    {
        // The user agent, content disposition, MIME type and length are not passed to either
        // button listener.
        new AlertDialog.Builder(MyApplication.currentContext)
        .setIcon(R.drawable.alert_dialog_icon)
                .setTitle(R.string.dialog_title)
                .setMessage(R.string.download_confirm)
                .setPositiveButton(R.string.button_confirm, new DownloadConfirmClickListener(this, url))
                .setNegativeButton(R.string.button_cancel, new DownloadCancelClickListener(this)).show();
    }
}
