package unnamed;

import android.view.View;

import cn.zhui.client3503308.MyCouponActivity;

/**
 * 显示列表视图
 * 
 */
final class CouponShowListRunnable implements Runnable {
	private CouponLoadRunnable owner;

	/**
	 * 构造方法
	 */
	CouponShowListRunnable(CouponLoadRunnable owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		// Runs on the UI thread; the adapter is rebuilt from the current coupons.
		MyCouponActivity.getListView(owner.activity).setVisibility(View.VISIBLE);
		MyCouponActivity.getEmptyView(owner.activity).setVisibility(View.GONE);
		MyCouponActivity.getListView(owner.activity).setAdapter(
				new CouponAdapter(owner.activity, MyCouponActivity
						.getContext(owner.activity), MyCouponActivity
						.getCoupons(owner.activity)));
	}
}
