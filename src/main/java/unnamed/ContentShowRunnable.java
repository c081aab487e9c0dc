package unnamed;

import cn.zhui.client3503308.view.ContentShowView;

/**
 * Shows a loaded page: adds its HTML to the article, keeps the section in the history, updates the
 * menu and the links' actions, then loads the whole article into the WebView.
 */
public final class ContentShowRunnable implements Runnable {
	private final ContentLoadRunnable loader;

	public ContentShowRunnable(ContentLoadRunnable loader) {
		this.loader = loader;
	}

	@Override
	public void run() {
		ContentShowView view = loader.contentView;
		ContentData data = view.contentshowInfo.data;
		// Appends rather than replaces, so each page adds to the article loaded so far.
		view.webcontent.append(data.html);
		view.OrgURL = data.orgUrl;
		view.webUrl = data.orgUrl;
		// Only page 1 records history. It pushes unless the top entry is a non-original one for
		// the same url and NavID.
		if (view.CurrentPage == 1 && (view.historyback.empty() || view.historyback.peek().original
				|| !view.historyback.peek().url.equals(view.url) || !view.historyback.peek().navId.equals(view.NavID))) {
			// A new section drops the forward stack, like a browser.
			view.historyforward.clear();
			HistoryItem item = new HistoryItem(view.url, true, false);
			item.navId = view.NavID;
			view.historyback.push(item);
		}
		if (view.mMenu != null)
			view.reloadMenu(!view.OrgURL.equals(""));
		view.webView.setWebViewClient(new ContentWebViewClient(view, data));
		view.mHandler.post(new ContentHtmlLoader(view));
	}
}
