package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client3503308.MyApplication;
import cn.zhui.client3503308.view.ModulePageView;

public final class FileDownloadListener
        implements DownloadListener
{
    public FileDownloadListener(ModulePageView view)
    {
    }

    /**
     * Asks the user before any download; only the URL goes to the confirm handler, and user agent,
     * MIME type and length are ignored.
     */
    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long length)
    {
        new AlertDialog.Builder(MyApplication.currentContext)
        .setIcon(2130837672)
                .setTitle(2131165224)
                .setMessage(2131165373)
                .setPositiveButton(2131165221, new DownloadConfirmClickListener(this, url))
                .setNegativeButton(2131165222, new DownloadCancelClickListener(this)).show();
    }
}
