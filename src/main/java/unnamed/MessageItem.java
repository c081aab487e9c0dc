package unnamed;

import org.json.JSONObject;

/**
 * A chat message: its text (title), whether the user sent it, its time ("" hides the label), an
 * attachment id (0 for none). The no-argument one (id 0) is the row that loads older messages.
 */
public class MessageItem {
	public int id;
	public String title = "";
	public String time = "";
	public String sendTime = "";
	public boolean isSelf;
	public String avatarUrl = "";
	public int attachmentId;
	public String senderId = "";

	/**
	 * Needs no JSON; every field keeps its default, so the row has no text or time.
	 */
	public MessageItem() {
	}

	public MessageItem(JSONObject json) {
		JsonNode.fill(this, json);
	}
}
