package unnamed;

import org.json.JSONObject;

/** A thumbnail under a product: its image, caption and the action a tap opens. */
public class ThumbnailItem {
	public String imageUrl = "";
	public String text = "";
	public ActionItem action;

	public ThumbnailItem(JSONObject json) {
		JsonNode.fill(this, json);
		// action is built even when the JSON has no "action" object.
		action = new ActionItem(json.optJSONObject("action"));
	}
}
