/*
 * Click handler for the coupon code dialog's confirm button: it passes non-empty input text to
 * MyCouponActivity.drawCoupon, then closes the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import cn.zhui.client3503308.MyCouponActivity;

/**
 * 确认输入优惠券码
 * 
 */
public final class CouponInputConfirmListener implements View.OnClickListener {
	// 组件
	private MyCouponActivity activity;
	private EditText input;
	private Dialog dialog;

	/**
	 * 构造方法
	 */
	public CouponInputConfirmListener(MyCouponActivity activity, EditText input,
			Dialog dialog) {
		this.activity = activity;
		this.input = input;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		// Empty input skips the draw, but the dialog is still dismissed below.
		if (input.getText().length() > 0 && !input.getText().equals("")) {
			// 领取输入的优惠券码
			MyCouponActivity.drawCoupon(activity, input.getText().toString());
		}
		dialog.dismiss();
	}
}
