/*
 * Worker that requests the order-count endpoint for the user-info screen and posts the parsed
 * counts to OrderCountUpdater on the screen's UI handler. A failed status goes to the screen's
 * error display, and any exception is only printed.
 */
package unnamed;

import cn.zhui.client3503308.BaseActivity;
import cn.zhui.client3503308.view.WeShopUserInfoView;

public final class OrderCountLoader implements Runnable {

	final WeShopUserInfoView view;
	
	public OrderCountLoader(WeShopUserInfoView view) {
		this.view = view;
	}
	
	@Override
	public final void run() {
		try {
			BaseActivity activity = WeShopUserInfoView.getActivity(view);
			// The URL is the base address, then /weshop/order/wsordernumber, the configured page
			// extension, and a query built from the common parameters.
			String url = ServerConfig.getBaseUrl(activity, "") + "/weshop/order/wsordernumber." + ServerConfig.pageExtension + "?" + ServerConfig.getCommonParams(activity);
			OrderCountResponse response = new OrderCountResponse(HttpClient.request(activity, url, 0, true, false));
			// Only a successful status reaches the UI handler, so the badges keep their earlier
			// state on failure.
			if (response.status.success) {
				// 取数据成功
				WeShopUserInfoView.getUiHandler(view).post(new OrderCountUpdater(this, response));
			} else {
				// 取数据失败
				WeShopUserInfoView.showError(view, WeShopUserInfoView.getActivity(view), response.status.message);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
