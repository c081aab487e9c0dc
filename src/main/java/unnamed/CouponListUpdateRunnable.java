/*
 * Posted to the UI thread by the page loader once coupons are merged; it only asks the activity to
 * refresh its adapter.
 */
package unnamed;

import cn.zhui.client3503308.MyCouponActivity;

/**
 * 更新电子券列表
 * 
 */
final class CouponListUpdateRunnable implements Runnable {
	private CouponPageLoadRunnable owner;

	/**
	 * 构造方法
	 */
	CouponListUpdateRunnable(CouponPageLoadRunnable owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		MyCouponActivity.refreshAdapter(owner.activity);
	}
}
