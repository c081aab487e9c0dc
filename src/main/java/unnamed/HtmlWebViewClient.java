package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The web app's links: web pages load in place, "action:N" opens the mode's action N. Images are
 * let through once a page has finished.
 */
final class HtmlWebViewClient extends WebViewClient {
	private final HtmlModeSetup setup;

	HtmlWebViewClient(HtmlModeSetup setup) {
		this.setup = setup;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		view.getSettings().setBlockNetworkImage(false);
		// currentUrl and title follow each finished page. A null title becomes empty.
		setup.loader.activity.currentUrl = url;
		setup.loader.activity.title = view.getTitle() == null ? "" : view.getTitle();
		super.onPageFinished(view, url);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		UrlAction action = ApiClient.handleUrl(view.getContext(), url);
		if (action.loadInWebView)
			return false;
		// An index at or beyond the action count launches nothing, but the URL still stays out of
		// the web view.
		if (action.type == UrlActionType.ACTION && setup.loader.activity.pageInfo.actions.size() > Integer.parseInt(action.value))
			ActionLauncher.launch(setup.loader.activity, (ActionItem) setup.loader.activity.pageInfo.actions.get(Integer.parseInt(action.value)), null);
		return true;
	}
}
