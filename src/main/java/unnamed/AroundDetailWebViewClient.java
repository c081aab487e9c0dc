/*
 * Steers the detail view's web view. It turns network images back on and syncs cookies when a page
 * finishes, posts an error toast when loading fails, and cancels any page with an SSL error. For
 * each link it decides whether the web view loads it or the app handles it.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.zhui.client3503308.view.WeShopAroundDetailView;

public final class AroundDetailWebViewClient extends WebViewClient
{
  final WeShopAroundDetailView view;

  public AroundDetailWebViewClient(WeShopAroundDetailView weShopAroundDetailView)
  {
    this.view = weShopAroundDetailView;
  }

  @Override
  public final void onPageFinished(WebView webView, String url)
  {
    // Re-enables network image loading once the page has finished.
    webView.getSettings().setBlockNetworkImage(false);
    CookieSyncManager.getInstance().sync();
    super.onPageFinished(webView, url);
  }

  @Override
  public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl)
  {
    WeShopAroundDetailView.getUiHandler(this.view).post(new AroundDetailErrorToast(this, description));
  }

  @Override
  @TargetApi(8)
  public final void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError)
  {
    // Cancelling stops the load, so a page whose certificate fails is not shown.
    sslErrorHandler.cancel();
  }

  @Override
  public final boolean shouldOverrideUrlLoading(WebView webView, String url)
  {
    boolean handled = true;
    // Every url goes through handleUrl first, including the redirect urls caught below.
    UrlAction urlAction = ApiClient.handleUrl(WeShopAroundDetailView.getHostContext(this.view), url);
    // ad redirects are opened in the Taobao app when it is installed
    if (url.startsWith("http://redirect.simba.taobao.com"))
    {
      Uri uri = Uri.parse(url);
      Intent intent = new Intent(Intent.ACTION_VIEW, uri);
      for (ResolveInfo resolveInfo : WeShopAroundDetailView.getHostContext(this.view).getPackageManager().queryIntentActivities(intent, 0))
      {
        if (resolveInfo.activityInfo.packageName.equals("com.taobao.taobao"))
        {
          intent.setPackage(resolveInfo.activityInfo.packageName);
          WeShopAroundDetailView.getHostContext(this.view).startActivity(intent);
          break;
        }
      }
      // Returning false lets the web view load the redirect url as well, whether or not a matching
      // app was found and started.
      return false;
    }
    if (urlAction.loadInWebView)
    {
      super.shouldOverrideUrlLoading(webView, url);
      handled = false;
    }
    else if (urlAction.type == UrlActionType.ACTIONGROUP)
    {
      // The value must be an integer string; for example "12" becomes "actionitems:12", which
      // handleUrl then runs as a second url.
      int groupId = Integer.parseInt(urlAction.value);
      String actionUrl = "actionitems:" + groupId;
      ApiClient.handleUrl(WeShopAroundDetailView.getHostContext(this.view), actionUrl);
    }
    // True, meaning the web view loads nothing, for every url that is neither a redirect nor
    // marked loadInWebView.
    return handled;
  }
}
