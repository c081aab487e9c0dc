/*
 * Requests payment data from the server off the UI thread, stores the parsed PayResult on
 * PaylistActivity, and then continues on the UI thread according to the pay type. Type 1 hands the
 * order id and pay params to PayService and, if it starts, swaps the progress dialog for a
 * processing one; type 2 closes the progress dialog and checks the order, offering retry or cancel
 * when the check does not return 0. Other types do nothing more. doInBackground must store the
 * result before onPostExecute reads it back through PaylistActivity.getPayResult.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.zhui.client3503308.PaylistActivity;
import cn.zhui.client3503308.R;

/**
 * 支付异步任务
 * 
 */
public final class PayAsyncTask extends AsyncTask<Object, Integer, Boolean> {
	// Activity，用于更新UI
	final PaylistActivity activity;
	// 上下文
	private Context context;
	// 支付活动参数
	private ActionItem payParams;
	// 支付方式
	private int payType;

	@Override
	protected Boolean doInBackground(Object[] params) {
		// requestPayment catches its own exceptions, so failures reach onPostExecute as false
		// rather than as an error.
		return requestPayment();
	}

	@Override
	protected void onPostExecute(Boolean result) {
		if (result) {
			try {
				// 按支付方式继续处理
				switch (payType) {
				case 1:
					PayService payService = new PayService();
					// Only when startPay returns true is the progress dialog replaced; otherwise
					// the current dialog stays open.
					if (payService.startPay(PaylistActivity.getPayResult(activity).orderId,
							PaylistActivity.getPayParams(activity), 1, activity)) {
						activity.dismissProgress();
						PaylistActivity.setProgressDialog(activity, ApiClient.showProgress(
								activity, null, activity.getString(R.string.pay_alipay_processing),
								false));
					}
					break;

				case 2:
					activity.dismissProgress();

					// 检查当前订单
					String orderId = PaylistActivity.getPayResult(activity).orderId;
					// The check gets two null arguments and the code "00"; any non-zero result
					// shows the failure dialog.
					int checkResult = PayOrderChecker.check(activity, null, null, orderId,
							"00");

					if (checkResult != 0) {
						// 显示支付失败提示框
						AlertDialog.Builder warning = new AlertDialog.Builder(activity);
						// Both button listeners receive this task and reach the activity through
						// it.
						warning.setIcon(R.drawable.warning_icon)
								.setTitle(R.string.info)
								.setMessage(R.string.pay_points_failed)
								.setPositiveButton(R.string.retry,
										new PayRetryListener(this))
								.setNegativeButton(R.string.cancel,
										new PayCancelListener(this));
						warning.create().show();
					}
					break;

				default:
					break;
				}
			} catch (Exception e) {
				// An exception from either branch shows the pay error toast without closing any
				// dialog itself.
				Toast.makeText(
						activity,
						R.string.pay_abnormal,
						Toast.LENGTH_SHORT).show();
			}
		} else {
			// A failed request closes the progress dialog and shows the same error toast.
			activity.dismissProgress();
			Toast.makeText(activity, R.string.pay_abnormal, Toast.LENGTH_SHORT).show();
		}

		super.onPostExecute(result);
	}

	/**
	 * 构造方法
	 * 
	 * @param activity
	 *            支付界面
	 * @param payParams
	 *            支付信息
	 * @param context
	 *            上下文
	 * @param payType
	 *            支付方式
	 */
	public PayAsyncTask(PaylistActivity activity, ActionItem payParams, Context context,
			int payType) {
		this.activity = activity;
		this.payParams = payParams;
		this.context = context;
		this.payType = payType;
	}

	/**
	 * 请求服务器进行支付并获取支付结果
	 * 
	 * @return 请求是否成功
	 */
	private Boolean requestPayment() {
		// result starts true and becomes false on a failed status or any exception.
		Boolean result = true;
		// actionParam is appended right after the type value with no separator added, and caching
		// is requested only when cacheTime is zero or more.
		try {
			// 调用服务端支付接口
			String url = ServerConfig.getBaseUrl(context, payParams.server)
					+ "/pay/PayGet." + ServerConfig.pageExtension + "?ActionID="
					+ payParams.actionId + "&SourceID=" + payParams.sourceId
					+ "&ZID=" + payParams.type + payParams.actionParam + "&PayType="
					+ payType + "&UIControl=" + payParams.uiControl
					+ ServerConfig.getCommonParams(context);

			// 获取支付平台返回信息
			PaylistActivity.setPayResult(activity, new PayResult(HttpClient.request(context, url,
					payParams.cacheTime, payParams.cacheTime >= 0, false)));
			if (!PaylistActivity.getPayResult(activity).status.success) {
				result = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception counts as failure, which onPostExecute shows.
			result = false;
		}
		return result;
	}
}
