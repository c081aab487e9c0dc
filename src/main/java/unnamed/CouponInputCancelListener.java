/*
 * Click handler for the coupon code dialog's cancel button: it dismisses the dialog without
 * reading the input or starting any request.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.zhui.client3503308.MyCouponActivity;

/**
 * 关闭输入优惠券码对话框
 * 
 */
public final class CouponInputCancelListener implements View.OnClickListener {
	// 组件
	private Dialog dialog;

	/**
	 * 构造方法
	 */
	public CouponInputCancelListener(MyCouponActivity activity, Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
	}
}
