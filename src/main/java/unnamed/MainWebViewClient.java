/*
 * Drives the main WebView. It logs page starts, refuses pages with SSL errors, reveals the content
 * and menus when a page finishes, and routes link clicks. ApiClient.handleUrl sorts each clicked
 * URL into an action index, an action group id or another link. Action and group links launch
 * items from the activity's current content instead of navigating.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.zhui.client3503308.R;
import cn.zhui.client3503308.main;

public final class MainWebViewClient extends WebViewClient {
	private main activity;

	public MainWebViewClient(main activity) {
		this.activity = activity;
	}

	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		ApiClient.log("ZhuiDebug", "onPageStarted:" + url);
	}

	public final void onReceivedSslError(WebView view,
			SslErrorHandler handler, SslError error) {
		// Cancelling the handler stops loading any page whose certificate check fails.
		handler.cancel();
	}

	// 页面加载完成
	public final void onPageFinished(WebView view, String url) {
		ApiClient.log("ZhuiDebug", "onPageFinished");
		super.onPageFinished(view, url);
		// Network images are unblocked and the view is shown only once the page has finished. At
		// the same time the loading indicators are hidden and the menu and group bars are shown,
		// then the loaded and loading flags are updated and cookies are synced.
		view.getSettings().setBlockNetworkImage(false);
		view.getSettings().setLoadsImagesAutomatically(true);
		view.setVisibility(View.VISIBLE);
		activity.findViewById(R.id.main_loading)
				.setVisibility(View.GONE);
		activity.findViewById(R.id.main_loading_text)
				.setVisibility(View.GONE);
		activity.findViewById(R.id.main_menu)
				.setVisibility(View.VISIBLE);
		activity.findViewById(R.id.main_groups)
				.setVisibility(View.VISIBLE);
		main.setPageLoaded(true);
		main.setLoading(this.activity, false);
		CookieSyncManager.getInstance().sync();
	}

	// 打开希望的页面
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		ApiClient.log("ZhuiDebug", "shouldOverrideUrlLoading:" + url);

		UrlAction urlAction = ApiClient.handleUrl(this.activity, url);

		// 如果是action
		if (urlAction.type == UrlActionType.ACTION) {
			// The action value is an index into the content's action list. For example, "2"
			// launches the third action when at least three exist; a larger index launches
			// nothing, but the URL is still consumed.
			if (main.getContent(this.activity).actions.size() > Integer
					.parseInt(urlAction.value)) {
				ActionItem actionItem = 
				  (ActionItem) main.getContent(this.activity).actions
						.get(Integer.parseInt(urlAction.value));
				ActionLauncher.launch(this.activity, actionItem, null);
			}
		}
		// 如果是actiongroup
		else if (urlAction.type == UrlActionType.ACTIONGROUP) {
			boolean needPass = false;
			// The value is a group id, not a position, so every group carrying that id is handled
			// in turn.
			int groupId = Integer.parseInt(urlAction.value);
			for (int m = 0; m < main.getContent(this.activity).actionGroups.size(); m++) {
				if (((ActionGroup) main.getContent(this.activity).actionGroups.get(m)).id == groupId) {
					if (((ActionGroup) main.getContent(this.activity).actionGroups.get(m)).actions.size() > 1) {
						needPass = true;
						InnerItem innerItem = new InnerItem(true,
						  (ActionGroup) main.getContent(this.activity).actionGroups
								.get(m), null);
						ActionLauncher.launch(this.activity,
								(ActionItem) ((ActionGroup) 
								   main.getContent(this.activity).actionGroups
								  .get(m)).actions.get(0),
								innerItem);
					} else {
						if (((ActionGroup) main.getContent(this.activity).actionGroups
						  .get(m)).actions.size() == 1) {
							ActionLauncher
							  .launch(this.activity,
								(ActionItem) ((ActionGroup) main.getContent(this.activity).actionGroups
								  .get(m)).actions.get(0),
									null);
						}
						// A group whose id matches counts as handled even when it holds no
						// actions.
						needPass = true;
					}

				}

			}
			// An id with no matching group is passed back to handleUrl as an "actionitems:" URL,
			// and that call's result is discarded.
			if (!needPass) {
				ApiClient.handleUrl(this.activity, "actionitems:" + groupId);
			}
		} else {
			// Only URLs marked for in-view loading return false and let the WebView navigate.
			// Action links, group links and other links all return true, keeping the current page.
			if (urlAction.loadInWebView) {
				super.shouldOverrideUrlLoading(view, url);
				return false;
			}
		}
		return true;
	}
}
