/*
 * Deferred call to MyCouponActivity.refreshCoupons for the stored activity, run on whichever
 * thread or handler executes it.
 */
package unnamed;

import cn.zhui.client3503308.MyCouponActivity;

/**
 * 重新加载优惠券
 * 
 */
public final class CouponRefreshRunnable implements Runnable {
	private MyCouponActivity activity;

	/**
	 * 构造方法
	 * 
	 * @param activity
	 *            活动页面
	 */
	public CouponRefreshRunnable(MyCouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		MyCouponActivity.refreshCoupons(activity);
	}
}
