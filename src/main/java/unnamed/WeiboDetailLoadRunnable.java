/*
 * Fetches a detail page for the view's stored action through ApiClient.loadSocialPage and saves
 * the result on the view. It then either renders the returned HTML or posts a status update to the
 * view's handler. A loading flag on the view makes a run return at once while a load is marked
 * active.
 */
package unnamed;

import cn.zhui.client3503308.view.WeiboDetailPageView;

public final class WeiboDetailLoadRunnable implements Runnable {
	final WeiboDetailPageView weiboDetailView;
	
	public WeiboDetailLoadRunnable(WeiboDetailPageView weiboDetailView) {
		this.weiboDetailView = weiboDetailView;
	}
	
	@Override
	public final void run() {
		if (!WeiboDetailPageView.isLoading(this.weiboDetailView)) {
			WeiboDetailPageView.setLoading(this.weiboDetailView, true);
			ApiClient.log("ZhuiDebug", "StartLoadingHtml");
			try {
				// Type, id and param come from the view's stored action, and the whole action is
				// passed too. The other arguments are fixed values.
				WeiboDetailPageView.setPageResult(
						this.weiboDetailView,
						ApiClient.loadSocialPage(
								WeiboDetailPageView.getHost(this.weiboDetailView),
								WeiboDetailPageView.getAction(this.weiboDetailView).type,
								WeiboDetailPageView.getAction(this.weiboDetailView).actionId,
								"",
								WeiboDetailPageView.getAction(this.weiboDetailView).actionParam,
								1,
								0,
								"",
								"",
								200,
								WeiboDetailPageView.getAction(this.weiboDetailView),
								true));
				ApiClient.log("ZhuiDebug", "EndLoadingHtml");
				// A failed result goes to WeiboDetailPostRunnable, posted to the view's handler so
				// that showStatus runs on that handler's thread.
				if (!WeiboDetailPageView.getPageResult(this.weiboDetailView).result.success) {
					ActionResult2 result = WeiboDetailPageView.getPageResult(this.weiboDetailView).result;
					WeiboDetailPageView.getHandler(this.weiboDetailView).post(
							new WeiboDetailPostRunnable(this, result));
				} else {
					WeiboDetailPageView.showContent(
							this.weiboDetailView,
							WeiboDetailPageView.getHost(this.weiboDetailView),
							WeiboDetailPageView.getPageResult(this.weiboDetailView).data.html);
					// On success the flag is cleared and the progress dialog dismissed, after
					// showContent has been given the HTML.
					WeiboDetailPageView.setLoading(this.weiboDetailView, false);
					WeiboDetailPageView.getProgressDialog(this.weiboDetailView).dismiss();
				}

			} catch (Exception e) {
				// Any exception reaches this block, including one thrown while reading a missing
				// result. The flag is reset and the dialog dismissed, then an error dialog task is
				// posted to the handler.
				e.printStackTrace();
				WeiboDetailPageView.setLoading(this.weiboDetailView, false);
				WeiboDetailPageView.getProgressDialog(this.weiboDetailView).dismiss();
				WeiboDetailPageView.getHandler(this.weiboDetailView).post(
						new WeiboDetailErrorDialogTask(this, e));
			}
		}
	}
}
