/*
 * Posted by the draw thread when the server reports success; on the UI thread it closes the
 * loading dialog and then hands the drawn coupon to MyCouponActivity.onDrawSuccess.
 */
package unnamed;

import cn.zhui.client3503308.MyCouponActivity;

/**
 * 关闭进度框并处理领取结果
 * 
 */
final class CouponDrawSuccessRunnable implements Runnable {
	private CouponDrawRunnable owner;
	private CouponDrawResult result;

	/**
	 * 构造方法
	 * 
	 * @param result
	 *            优惠券领取结果
	 */
	CouponDrawSuccessRunnable(CouponDrawRunnable owner, CouponDrawResult result) {
		this.owner = owner;
		this.result = result;
	}

	@Override
	public void run() {
		MyCouponActivity.getLoadingDialog(owner.activity).dismiss();
		MyCouponActivity.onDrawSuccess(owner.activity, result.coupon);
	}
}
