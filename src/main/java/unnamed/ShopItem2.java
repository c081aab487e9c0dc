package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** A related item on an item's page: title, image, price and the action that opens it. */
public class ShopItem2 implements Serializable {
	public String title = "";
	public String image = "";
	public String price = "";
	public ActionItem action;

	public ShopItem2(JSONObject json) {
		JsonNode.fill(this, json);
		// action is built even when the JSON has no "action" object.
		action = new ActionItem(json.optJSONObject("action"));
	}
}
