/*
 * Runs on the activity's handler after a failed coupon draw: it closes the loading dialog, then
 * shows the server's own status message as a short toast.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3503308.MyCouponActivity;

/**
 * 显示领取失败信息
 * 
 */
final class CouponDrawFailRunnable implements Runnable {
	private CouponDrawRunnable owner;
	private CouponDrawResult result;

	/**
	 * 构造方法
	 * 
	 * @param result
	 *            优惠券领取结果
	 */
	CouponDrawFailRunnable(CouponDrawRunnable owner, CouponDrawResult result) {
		this.owner = owner;
		this.result = result;
	}

	@Override
	public void run() {
		MyCouponActivity.getLoadingDialog(owner.activity).dismiss();
		// The toast text comes from the parsed server result, not from a string resource.
		Toast.makeText(MyCouponActivity.getContext(owner.activity),
				result.status.message, Toast.LENGTH_SHORT).show();
	}
}
