/*
 * The loader posts this when the detail's status is unsuccessful; it shows that status message
 * through the page's error display.
 */
package unnamed;

import cn.zhui.client3503308.view.WeShopOrderDetailPage;

final class OrderDetailUpdater implements Runnable {
	private OrderDetailLoader outer;

	OrderDetailUpdater(OrderDetailLoader outer) {
		this.outer = outer;
	}

	@Override
	public final void run() {
		WeShopOrderDetailPage.showError(outer.page, WeShopOrderDetailPage.getActivity(outer.page),
				WeShopOrderDetailPage.getDetail(outer.page).status.message);
	}
}
