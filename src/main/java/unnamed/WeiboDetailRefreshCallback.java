/*
 * Reload hook that makes the detail view's host show content info again, using the page result
 * already stored on the view. It fetches nothing new.
 */
package unnamed;

import cn.zhui.client3503308.view.WeiboDetailPageView;

public final class WeiboDetailRefreshCallback implements Reloadable {
	private WeiboDetailPageView weiboDetailView;
	
	public WeiboDetailRefreshCallback(WeiboDetailPageView weiboDetailView) {
		this.weiboDetailView = weiboDetailView;
	}
	
	@Override
	public final void onRefresh() {
		WeiboDetailPageView.getHost(this.weiboDetailView).showContentInfo(
				WeiboDetailPageView.getPageResult(this.weiboDetailView));
	}
}
