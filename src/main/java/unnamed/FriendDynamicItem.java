package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** A friend's news: who and when, its text and images; type 4 is a text note (detail.text). */
public class FriendDynamicItem implements Serializable {
	public int type;
	public String userName = "";
	public String avatarUrl = "";
	public String time = "";
	public String text = "";
	public ArrayList images;
	public Detail detail;

	public FriendDynamicItem(JSONObject json) {
		JsonNode.fill(this, json);
		images = JsonNode.list(json, "images", null);
		detail = new Detail(json.optJSONObject("detail"));
	}

	public static class Detail implements Serializable {
		/** null when the note has no text. */
		public String text;

		Detail(JSONObject json) {
			JsonNode.fill(this, json);
		}
	}
}
