package unnamed;

import cn.zhui.client3503308.view.WeiboDetailPageView;

/**
 * Loads the detail page HTML, either showing the content or posting the failure status.
 */
public final class WeiboDetailLoadRunnable implements Runnable {
	final WeiboDetailPageView weiboDetailView;
	
	public WeiboDetailLoadRunnable(WeiboDetailPageView weiboDetailView) {
		this.weiboDetailView = weiboDetailView;
	}
	
	@Override
	public final void run() {
		// Skips the run while a load is already in progress, so loads never overlap.
		if (!WeiboDetailPageView.isLoading(this.weiboDetailView)) {
			WeiboDetailPageView.setLoading(this.weiboDetailView, true);
			ApiClient.debugLog("ZhuiDebug", "StartLoadingHtml");
			try {
				WeiboDetailPageView.setPageResult(
						this.weiboDetailView,
						ApiClient.loadHtml(
								WeiboDetailPageView.getHost(this.weiboDetailView),
								WeiboDetailPageView.getAction(this.weiboDetailView).requestTarget,
								WeiboDetailPageView.getAction(this.weiboDetailView).requestKey,
								"",
								WeiboDetailPageView.getAction(this.weiboDetailView).params,
								1,
								0,
								"",
								"",
								200,
								WeiboDetailPageView.getAction(this.weiboDetailView),
								true));
				ApiClient.debugLog("ZhuiDebug", "EndLoadingHtml");
				// A failed status is posted to the view's handler. The loading flag and the
				// progress dialog are left unchanged on this path.
				if (!WeiboDetailPageView.getPageResult(this.weiboDetailView).status.success) {
					ActionResult2 result = WeiboDetailPageView.getPageResult(this.weiboDetailView).status;
					WeiboDetailPageView.getHandler(this.weiboDetailView).post(
							new WeiboDetailPostRunnable(this, result));
				} else {
					WeiboDetailPageView.showContent(
							this.weiboDetailView,
							WeiboDetailPageView.getHost(this.weiboDetailView),
							WeiboDetailPageView.getPageResult(this.weiboDetailView).page.html);
					WeiboDetailPageView.setLoading(this.weiboDetailView, false);
					WeiboDetailPageView.getProgressDialog(this.weiboDetailView).dismiss();
				}

			} catch (Exception e) {
				e.printStackTrace();
				WeiboDetailPageView.setLoading(this.weiboDetailView, false);
				WeiboDetailPageView.getProgressDialog(this.weiboDetailView).dismiss();
				WeiboDetailPageView.getHandler(this.weiboDetailView).post(
						new ErrorDialogTask3(this, e));
			}
		}
	}
}
