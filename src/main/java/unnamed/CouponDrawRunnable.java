package unnamed;

import android.content.Context;

import cn.zhui.client3503308.MyCouponActivity;

/**
 * 获取优惠券
 * 
 */
public final class CouponDrawRunnable implements Runnable {
	// 活动页面
	final MyCouponActivity activity;
	// 优惠券码
	private String couponCode;

	/**
	 * 构造方法
	 * 
	 * @param couponCode
	 *            优惠券码
	 */
	public CouponDrawRunnable(MyCouponActivity activity, String couponCode) {
		this.activity = activity;
		this.couponCode = couponCode;
	}

	@Override
	public void run() {
		try {
			// 调用服务器接口获取优惠券
			Context context = MyCouponActivity.getContext(activity);
			// The code goes into the URL unencoded.
			String key = couponCode;
			String url = ServerConfig.getBaseUrl(context, "")
					+ "/weshop/coupon/WsDrawCoupon.json?key=" + key
					+ ServerConfig.getCommonParams(context);

			// 显示执行结果
			CouponDrawResult drawResult = new CouponDrawResult(HttpClient.request(context, url, 0, true, false));
			if (drawResult.status.success) {
				MyCouponActivity.getHandler(activity).post(
						new CouponDrawSuccessRunnable(this, drawResult));
			} else {
				MyCouponActivity.getHandler(activity).post(
						new CouponDrawFailRunnable(this, drawResult));
			}
		} catch (Exception e) {
			// An exception posts nothing, so the loading dialog remains open.
			e.printStackTrace();
		}

	}
}
