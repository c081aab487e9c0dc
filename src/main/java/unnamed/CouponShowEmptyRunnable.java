/*
 * Posted by CouponLoadRunnable when the full coupon list is null or empty; on the UI thread it
 * hides the list and shows the empty view.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3503308.MyCouponActivity;

/**
 * 显示空视图
 * 
 */
final class CouponShowEmptyRunnable implements Runnable {
	private CouponLoadRunnable owner;

	/**
	 * 构造方法
	 */
	CouponShowEmptyRunnable(CouponLoadRunnable owner) {
		this.owner = owner;
	}

	public void run() {
		MyCouponActivity.getListView(owner.activity).setVisibility(View.GONE);
		MyCouponActivity.getEmptyView(owner.activity).setVisibility(View.VISIBLE);
	}
}
