/*
 * Shows a long toast made of the web-load error text, ": " and the page's error description; the
 * web view client posts it to the detail view's handler when a page fails.
 */
package unnamed;

import android.annotation.TargetApi;
import android.widget.Toast;

import cn.zhui.client3503308.R;
import cn.zhui.client3503308.view.WeShopAroundDetailView;

final class AroundDetailErrorToast
  implements Runnable
{
  private AroundDetailWebViewClient host;
  private String message;

  AroundDetailErrorToast(AroundDetailWebViewClient webViewClient, String message)
  {
    this.host = webViewClient;
    this.message = message;
  }

  @Override
  @TargetApi(8)
  public final void run()
  {
    Toast.makeText(WeShopAroundDetailView.getHostContext(this.host.view), WeShopAroundDetailView.getHostContext(this.host.view).getString(R.string.web_load_error) + ": " + this.message, Toast.LENGTH_LONG).show();
  }
}
