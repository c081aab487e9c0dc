/*
 * Calls the shop home screen's static refresh for the given view, so the refresh can run as a
 * Runnable.
 */
package unnamed;

import cn.zhui.client3503308.view.WeShopShopHomeView;

public final class ShopHomeRefreshTask implements Runnable {

	private WeShopShopHomeView view;
	
	public ShopHomeRefreshTask(WeShopShopHomeView view) {
		this.view = view;
	}
	
	@Override
	public final void run() {
		WeShopShopHomeView.refresh(view);
	}
}
