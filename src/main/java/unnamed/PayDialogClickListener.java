/*
 * Dialog button handler that closes the dialog, sets the activity's OK result code from
 * resultCodes and finishes the payment screen; the pressed button is not checked.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3503308.PaylistActivity;

/**
 * 付款对话框事件处理类
 * 
 */
public final class PayDialogClickListener implements DialogInterface.OnClickListener {
	// Activity，用于更新UI
	private PaylistActivity activity;

	/**
	 * 构造方法
	 */
	public PayDialogClickListener(PaylistActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		
		// 返回结果并关闭界面
		activity.setResult(activity.resultCodes.resultOk);
		activity.finish();
	}
}
