/*
 * Background task that fetches the user's full coupon list, stores it on the activity, and posts
 * either the list or the empty view to the UI handler.
 */
package unnamed;

import android.content.Context;

import cn.zhui.client3503308.MyCouponActivity;

/**
 * 加载优惠券
 * 
 */
public final class CouponLoadRunnable implements Runnable {
	// 活动页面
	final MyCouponActivity activity;

	/**
	 * 构造方法
	 * 
	 * @param activity
	 *            活动页面
	 */
	public CouponLoadRunnable(MyCouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			// 调用接口获取优惠券列表
			Context context = MyCouponActivity.getContext(activity);
			// ft=-2 asks for every coupon of the user, unpaged; the result replaces the coupon list.
			String url = ServerConfig.getBaseUrl(context, "")
					+ "/weshop/coupon/wsusercouponlist.json?ft=-2"
					+ ServerConfig.getCommonParams(context);
			CouponListResult couponList = new CouponListResult(HttpClient.request(
					context, url, 0, true, false));

			// A failed status posts nothing, so the screen keeps whatever it showed before.
			if (couponList.status.success) {
				// 设置优惠券列表
				MyCouponActivity.setCoupons(activity, couponList.coupons);
				// A null list and a zero-size list both choose the empty view.
				if (MyCouponActivity.getCoupons(activity) != null
						&& MyCouponActivity.getCoupons(activity).size() > 0) {
					MyCouponActivity.getHandler(activity).post(
							new CouponShowListRunnable(this));
				} else {
					MyCouponActivity.getHandler(activity).post(
							new CouponShowEmptyRunnable(this));
				}
			}
		} catch (Exception e) {
			// Network or parse errors are only printed; no UI runnable is posted.
			e.printStackTrace();
		}
	}
}
