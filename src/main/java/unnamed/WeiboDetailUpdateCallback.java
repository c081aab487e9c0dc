/*
 * Callback whose onAction makes the detail view refresh its page against its host, through the
 * view's static refreshPage helper.
 */
package unnamed;

import cn.zhui.client3503308.view.WeiboDetailPageView;

public final class WeiboDetailUpdateCallback implements Callback2 {
	private WeiboDetailPageView weiboDetailView;
	
	public WeiboDetailUpdateCallback(WeiboDetailPageView weiboDetailView) {
		this.weiboDetailView = weiboDetailView;
	}

	@Override
	public final void onAction() {
		WeiboDetailPageView.refreshPage(this.weiboDetailView,
				WeiboDetailPageView.getHost(this.weiboDetailView));
	}
}
