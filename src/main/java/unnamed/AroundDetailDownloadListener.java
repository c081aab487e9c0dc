package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client3503308.MyApplication;
import cn.zhui.client3503308.view.WeShopAroundDetailView;

/**
 * Asks the user before any download is started from the detail web page.
 */
public final class AroundDetailDownloadListener
  implements DownloadListener
{
  public AroundDetailDownloadListener(WeShopAroundDetailView weShopAroundDetailView)
  {
  }

  @Override
  public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength)
  {
    // The dialog is built on the current activity; the confirm listener receives the url to
    // download.
    new AlertDialog.Builder(MyApplication.currentContext).setIcon(2130837672).setTitle(2131165224).setMessage(2131165373).setPositiveButton(2131165221, new DownloadConfirmClickListener(this, url)).setNegativeButton(2131165222, new DownloadCancelClickListener(this)).show();
  }
}
