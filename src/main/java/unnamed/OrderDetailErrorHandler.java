/*
 * The loader posts this to the page's handler after an exception; it shows the exception's
 * message, which may be null, through the page's error display.
 */
package unnamed;

import cn.zhui.client3503308.view.WeShopOrderDetailPage;

final class OrderDetailErrorHandler implements Runnable {
	private Exception error;
	private OrderDetailLoader outer;

	OrderDetailErrorHandler(OrderDetailLoader outer, Exception error) {
		this.outer = outer;
		this.error = error;
	}

	@Override
	public final void run() {
		WeShopOrderDetailPage.showError(outer.page, WeShopOrderDetailPage.getActivity(outer.page), error.getMessage());
	}
}
