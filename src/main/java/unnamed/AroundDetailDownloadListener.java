/*
 * Makes the user confirm each web-view download: every download start shows a confirm dialog on
 * the current activity, built from string and icon resources. The url goes only to the confirm
 * listener, and nothing here fetches the file. The user agent, content disposition, MIME type and
 * length are ignored.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client3503308.MyApplication;
import cn.zhui.client3503308.R;
import cn.zhui.client3503308.view.WeShopAroundDetailView;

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
    new AlertDialog.Builder(MyApplication.currentContext).setIcon(R.drawable.alert_dialog_icon).setTitle(R.string.dialog_title).setMessage(R.string.download_confirm).setPositiveButton(R.string.button_confirm, new DownloadConfirmClickListener(this, url)).setNegativeButton(R.string.button_cancel, new DownloadCancelClickListener(this)).show();
  }
}
