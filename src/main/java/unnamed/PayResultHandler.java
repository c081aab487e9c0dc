/*
 * Handles messages carrying the Alipay result string on the payment screen's handler. Only what ==
 * 1 is handled: it closes the progress dialog, cuts out the resultStatus value, verifies the
 * signature against the sign stored in PayResult, then reports a signature error, finishes with
 * the OK result on status {9000}, or shows the alpay_error_ string for the status code.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.zhui.client3503308.PaylistActivity;
import cn.zhui.client3503308.R;

/**
 * 支付宝支付结果处理类
 * 
 */
public final class PayResultHandler extends Handler {
	// Activity，用于更新UI
	private PaylistActivity activity;

	/**
	 * 构造方法
	 */
	public PayResultHandler(PaylistActivity activity) {
		this.activity = activity;
	}

	/**
	 * 处理支付结果
	 */
	@Override
	public void handleMessage(Message message) {
		try {
			String result = (String) message.obj;
			switch (message.what) {
			case 1:
				activity.dismissProgress();
				try {
					// 解析status字段
					int statusStart = result.indexOf("resultStatus=")
							+ "resultStatus=".length();
					// For "resultStatus={9000};", statusStart points at the opening brace and the
					// substring up to and including the closing brace yields "{9000}".
					int statusEnd = result.indexOf("}", statusStart);
					String status = result.substring(statusStart, statusEnd + 1);

					// 验证签名
					PayResultParser resultParser = new PayResultParser(result);
					int verifyResult = resultParser.verify(PaylistActivity
							.getPayResult(activity).sign);
					// A verify result of 1 stops here even when the status would count as success;
					// otherwise braces are stripped, so "{4000}" looks up the string
					// alpay_error_4000.
					if (verifyResult == 1) {
						ApiClient.showAlert(
								activity,
								activity.getString(R.string.info),
								activity.getResources().getString(R.string.alpay_sign_error),
								android.R.drawable.ic_dialog_alert);
					} else if (status.equals("{9000}")) {
						// 返回结果并关闭界面
						activity.setResult(activity.resultCodes.resultOk);
						activity.finish();
					} else {
						// 支付失败，显示错误信息
						ApiClient
								.showAlert(
										activity,
										activity.getString(R.string.info),
										activity.getString(activity
												.getResources()
												.getIdentifier(
														"alpay_error_"
																+ status.substring(
																		1,
																		status.length() - 1),
														"string",
														activity.getPackageName())),
										R.drawable.infoicon);
					}
				} catch (Exception e) {
					// Parse or resource lookup failures, including an unknown alpay_error_ name
					// whose identifier is 0, end here and show the raw result string.
					e.printStackTrace();
					ApiClient.showAlert(activity, activity.getString(R.string.info), result,
							R.drawable.infoicon);
				}
				break;

			default:
				break;
			}
			super.handleMessage(message);
		} catch (Exception e) {
			// The outer catch keeps any failure, including one from showing an alert, from leaving
			// the handler.
			e.printStackTrace();
		}
	}
}
