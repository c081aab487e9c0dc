package unnamed;

import org.json.JSONObject;

import java.util.ArrayList;

/** The answer to a cart's submit: the orders' ids and whether and how they are to be paid. */
public class SubmitResult {
	public ActionResult2 status;
	public boolean needPay;
	public String tids;
	public ArrayList payTypes;

	public SubmitResult(JSONObject json) {
		status = new ActionResult2(json.optJSONObject("StatusInfo"));
		// Missing keys read as false and as an empty string, the opt* defaults.
		needPay = json.optBoolean("needPay");
		tids = json.optString("tids");
		payTypes = JsonNode.list(json, "payTypes", ActionItem.class);
	}
}
