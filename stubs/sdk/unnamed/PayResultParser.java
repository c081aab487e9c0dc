/*
 * STAND-IN for the payment SDK's result checker: it reads the payer's answer string. verify and
 * checkStatus give 1 (a sign or server error) for an answer without a result status, else 0.
 */
package unnamed;

public class PayResultParser {
	private final String result;

	public PayResultParser(String result) {
		this.result = result;
	}

	public int verify(String sign) {
		return result.contains("resultStatus=") && sign != null && !sign.equals("") ? 0 : 1;
	}

	public int checkStatus(String orderId) {
		return result.contains("resultStatus=") ? 0 : 1;
	}
}
