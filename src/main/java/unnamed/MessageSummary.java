package unnamed;

import org.json.JSONObject;

/** A conversation in the latest list: its title, last message, time, unread count and the chat it opens. */
public class MessageSummary {
	public int id;
	public String title = "";
	public String subtitle = "";
	public String time = "";
	public String avatarUrl = "";
	public int unreadCount;
	public ActionItem action;

	public MessageSummary(JSONObject json) {
		JsonNode.fill(this, json);
		// action is never null here; an absent "action" still builds an ActionItem, from null.
		action = new ActionItem(json.optJSONObject("action"));
	}
}
