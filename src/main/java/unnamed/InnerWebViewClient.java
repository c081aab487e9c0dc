/*
 * Web view client for the inner web view. It posts load errors and page-finished work to the
 * view's handler, records visited URLs on its back stack, and routes link clicks through
 * ApiClient.handleUrl to decide whether the web view loads them.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.zhui.client3503308.view.InnerWebView;

import java.util.List;

public final class InnerWebViewClient extends WebViewClient {

	final InnerWebView webView;

	public InnerWebViewClient(InnerWebView webview) {
		this.webView = webview;

	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description,
			String failingUrl) {
		this.webView.mHandler.post(new ReceivedErrorRunnable(this, description));
	}

	@TargetApi(android.os.Build.VERSION_CODES.FROYO)
	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		// Cancelling stops any page with a certificate error from loading.
		handler.cancel();
	}

	@Override
	public void doUpdateVisitedHistory(WebView view, String url,
			boolean isReload) {
		// Every URL is pushed except server redirect pages, meaning those that both contain
		// Jump.aspx? and start with the base URL.
		if ((url.indexOf("Jump.aspx?") < 0)
				|| (!url.startsWith(ServerConfig.getBaseUrl(view.getContext(), "")))) {

			this.webView.historyback.push(new HistoryItem(url, false, true));
		}
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		// Images that were blocked during loading are let through once the page is done.
		view.getSettings().setBlockNetworkImage(false);
		// A page without a title leaves OrgTitle empty rather than null.
		this.webView.OrgTitle = view.getTitle();
		if (this.webView.OrgTitle == null) {
			this.webView.OrgTitle = "";
		}
		this.webView.mHandler.post(new PageFinishedRunnable(this));
		CookieSyncManager.getInstance().sync();
		super.onPageFinished(view, url);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		UrlAction urlAction = ApiClient.handleUrl(
				this.webView.context, url);
		// Links on one specific redirect host open in a particular installed app when it is
		// present. The method still returns false, so the web view loads the link as well.
		if (url.startsWith("http://redirect.simba.taobao.com")) {
			// 若装有淘宝客户端，则用它打开该链接
			Uri uri = Uri.parse(url);

			Intent intent = new Intent(Intent.ACTION_VIEW, uri);

			PackageManager packageManager = webView.context.getPackageManager();
			List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);
			for (ResolveInfo info : list) {
				if (info.activityInfo.packageName.equals("com.taobao.taobao")) {
					intent.setPackage(info.activityInfo.packageName);
					webView.context.startActivity(intent);
					break;
				}
			}
			return false;
		} else {
			// Returning false lets the web view load the URL; true means the app has handled the
			// URL or dropped it.
			if (urlAction.loadInWebView) {
				super.shouldOverrideUrlLoading(view, url);
				return false;
			} else if (urlAction.type == UrlActionType.ACTIONGROUP) {
				// 判断是不是操作组，如果是的话将其ID存入URL中返回
				int actionID = Integer.parseInt(urlAction.value);
				ApiClient.handleUrl(this.webView.context, "actionitems:" + actionID);
				return true;
			} else
				return true;
		}
	}
}
