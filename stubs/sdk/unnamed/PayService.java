/*
 * STAND-IN for the payment SDK's payer (the call that hands an order to the payment app and posts
 * its answer to a Handler as what with "resultStatus={code};memo={..};result={..}"). No payment
 * app exists here: it answers 6001 (cancelled), so nothing is paid. Only a test's own call to
 * answerPaid(true) makes it answer 9000; then, as the payment service would, it first tells the
 * shop's server that the order is paid.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

public class PayService {
	private static volatile boolean paid;

	/** For tests only: whether the stand-in answers paid. */
	public static void answerPaid(boolean answer) {
		paid = answer;
	}

	/** Tells the server that the order is paid, when a test made the stand-in answer paid. */
	static boolean pay(Activity activity, String orderId) throws Exception {
		if (paid)
			HttpClient.fetchText(activity, ServerConfig.getBaseUrl(activity, "") + "/pay/PayNotify." + ServerConfig.pageExtension
					+ "?TID=" + orderId + ServerConfig.getCommonParams(activity), 0, false, false);
		return paid;
	}

	public boolean startPay(final String orderId, final Handler handler, final int what, final Activity activity) {
		new Thread(new Runnable() {
			public void run() {
				String code = "6001";
				try {
					code = pay(activity, orderId) ? "9000" : "6001";
				} catch (Exception e) {
					code = "4000";
				}
				handler.sendMessage(Message.obtain(handler, what, "resultStatus={" + code + "};memo={};result={}"));
			}
		}).start();
		return true;
	}
}
