package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** A coupon as a row of the coupon list: the action a tap on it opens, if any. */
public class Coupon implements Serializable {
	public ActionItem action;

	public Coupon(JSONObject json) {
		JSONObject a = json.optJSONObject("action");
		// Null when there is no "action" object, so callers check before opening it.
		action = a == null ? null : new ActionItem(a);
	}
}
