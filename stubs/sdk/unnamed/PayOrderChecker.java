/*
 * STAND-IN for the payment plugin's start call (order id and mode "00"; 0 means paid). No plugin
 * exists here: it answers 1 (cancelled) unless a test's own call to PayService.answerPaid(true)
 * made the stand-ins answer paid.
 */
package unnamed;

import android.app.Activity;

public class PayOrderChecker {
	public static int check(Activity activity, Object unused1, Object unused2, String orderId, String mode) {
		try {
			return PayService.pay(activity, orderId) ? 0 : 1;
		} catch (Exception e) {
			return 1;
		}
	}
}
