/*
 * Runnable that WeiboDetailLoadRunnable posts when a page result reports failure. It hands that
 * result, together with the view's host, to the detail view's showStatus.
 */
package unnamed;

import cn.zhui.client3503308.view.WeiboDetailPageView;

final class WeiboDetailPostRunnable implements Runnable {
	private WeiboDetailLoadRunnable loadRunnable;
	private ActionResult2 htmlResult;
	
	WeiboDetailPostRunnable(WeiboDetailLoadRunnable loadRunnable, ActionResult2 htmlResult) {
		this.loadRunnable = loadRunnable;
		this.htmlResult = htmlResult;
	}

	@Override
	public final void run() {
		this.loadRunnable.weiboDetailView.showStatus(
				WeiboDetailPageView.getHost(this.loadRunnable.weiboDetailView), this.htmlResult);
	}
}
