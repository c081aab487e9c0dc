package unnamed;

import org.json.JSONObject;

/** Whether the server has the order as paid. */
public class PayCheckResult {
	public ActionResult2 result;
	public boolean paid;

	public PayCheckResult(JSONObject json) {
		result = new ActionResult2(json.optJSONObject("StatusInfo"));
		// paid is false when the field is missing.
		paid = json.optBoolean("paid");
	}
}
