/*
 * Same behavior as CouponRefreshRunnable: its run method only calls
 * MyCouponActivity.refreshCoupons on the stored activity.
 */
package unnamed;

import cn.zhui.client3503308.MyCouponActivity;

/**
 * 刷新优惠券列表
 * 
 */
public final class CouponReloadRunnable implements Runnable {
	private MyCouponActivity activity;

	/**
	 * 构造方法
	 * 
	 * @param activity
	 *            活动页面
	 */
	public CouponReloadRunnable(MyCouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		MyCouponActivity.refreshCoupons(activity);
	}
}
