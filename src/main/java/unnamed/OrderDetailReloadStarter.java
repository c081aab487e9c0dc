package unnamed;

import cn.zhui.client3503308.view.WeShopOrderDetailPage;

/**
 * Starts the page's load task on a new thread when the code it was given is 60235 or 222.
 */
final class OrderDetailReloadStarter implements Runnable {
	private int requestCode;
	private OrderDetailResultListener outer;

	OrderDetailReloadStarter(OrderDetailResultListener outer, int requestCode) {
		this.outer = outer;
		this.requestCode = requestCode;
	}

	@Override
	public final void run() {
		// Any other request code leaves the page as it is; each reload uses a new Thread.
		if (requestCode == 60235 || requestCode == 222) {
			new Thread(WeShopOrderDetailPage.getLoadTask(outer.page)).start();
		}
	}
}
