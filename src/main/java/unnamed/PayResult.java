package unnamed;

import org.json.JSONObject;

/** The server's payment order: its id and its sign for the payment SDK. */
public class PayResult {
	public ActionResult2 status;
	public String orderId;
	public String sign;

	public PayResult(JSONObject json) {
		status = new ActionResult2(json.optJSONObject("StatusInfo"));
		// A missing orderId or sign becomes an empty string, not null.
		orderId = json.optString("orderId");
		sign = json.optString("sign");
	}
}
