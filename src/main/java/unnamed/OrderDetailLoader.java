/*
 * Fetches the order detail for the activity's page id and stores it on the page. A failed status
 * posts an updater that shows the status message, and success calls showDetail directly on the
 * running thread. Any exception, including one from showDetail, is printed and then posted as an
 * error.
 */
package unnamed;

import cn.zhui.client3503308.view.WeShopOrderDetailPage;

public final class OrderDetailLoader implements Runnable {
	final WeShopOrderDetailPage page;

	public OrderDetailLoader(WeShopOrderDetailPage page) {
		this.page = page;
	}

	@Override
	public final void run() {
		try {
			WeShopOrderDetailPage.setDetail(this.page, ApiClient.requestOrderDetail(
					WeShopOrderDetailPage.getActivity(this.page), WeShopOrderDetailPage.getActivity(this.page)
							.pageInfo.id));
			if (!WeShopOrderDetailPage.getDetail(this.page).status.success) {
				WeShopOrderDetailPage.getHandler(this.page).post(new OrderDetailUpdater(this));
				return;
			}
			this.page.showDetail();
		} catch (Exception e) {
			e.printStackTrace();
			WeShopOrderDetailPage.getHandler(this.page).post(
					new OrderDetailErrorHandler(this, e));
		}
	}
}
