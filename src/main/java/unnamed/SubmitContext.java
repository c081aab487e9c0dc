/*
 * Runs on a worker thread started by SubmitCouponClickListener.load. It builds the order-info URL
 * from the base URL, the action's parameters, the form's quantity, the coupon id and the common
 * parameters, then parses the answer. The result, and any error, reach the form through its
 * handler.
 */
package unnamed;

import cn.zhui.client3503308.BaseActivity;
import cn.zhui.client3503308.R;
import cn.zhui.client3503308.view.WeShopOrderSubmitView;

/** Fetches the order form's figures for its amount and a coupon, then posts them to the form. */
final class SubmitContext implements Runnable {
	final SubmitCouponClickListener loader;
	private final int couponId;

	SubmitContext(SubmitCouponClickListener loader, int couponId) {
		this.loader = loader;
		this.couponId = couponId;
	}

	public void run() {
		BaseActivity activity = WeShopOrderSubmitView.getActivity(loader.view);
		try {
			// Example: quantity 2 and coupon 5 add "&Count=2&CouponID=5" before the common
			// parameters.
			SubmitResult2 result = new SubmitResult2(HttpClient.request(activity, ServerConfig.getBaseUrl(activity, "")
					+ "/weshop/order/WsOrderSubmitInfo." + ServerConfig.pageExtension + "?" + activity.actionItem.actionParam
					+ "&Count=" + WeShopOrderSubmitView.getSubmitInfo(loader.view).quantity + "&CouponID=" + couponId
					+ ServerConfig.getCommonParams(activity), 0, false, false));
			WeShopOrderSubmitView.getHandler(loader.view).post(new OrderSubmitUpdater(this, result));
		} catch (Exception e) {
			e.printStackTrace();
			// A failure in the request or in parsing shows the generic error text.
			WeShopOrderSubmitView.getHandler(loader.view).post(new Runnable() {
				public void run() {
					WeShopOrderSubmitView.showError(loader.view, activity, activity.getString(R.string.global_result_error));
				}
			});
		}
	}
}
