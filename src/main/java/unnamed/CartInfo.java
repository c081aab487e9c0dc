package unnamed;

import org.json.JSONObject;

import java.util.ArrayList;

/** An order cart as the server made it: its sellers' groups, the receiver, the cart's action. */
public class CartInfo {
	public ActionResult2 status;
	public String cartId;
	public String orderIdentity;
	public boolean hasReceiver;
	public ReceiverInfo receiver;
	public ActionItem action;
	public ArrayList groups;

	public CartInfo(JSONObject json) {
		status = new ActionResult2(json.optJSONObject("StatusInfo"));
		cartId = json.optString("cartId");
		orderIdentity = json.optString("orderIdentity");
		hasReceiver = json.optBoolean("hasReceiver");
		// The receiver is parsed only when hasReceiver is true; otherwise it stays null.
		if (hasReceiver)
			receiver = new ReceiverInfo(json.optJSONObject("receiver"));
		// action stays null when the answer has no action object.
		if (json.optJSONObject("action") != null)
			action = new ActionItem(json.optJSONObject("action"));
		groups = JsonNode.list(json, "groups", null);
	}
}
