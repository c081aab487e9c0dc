package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A friend's news: who and when, its text and images; type 4 is a text note (detail.text). What it
 * is about (content) and the actions it offers.
 */
public class FriendDynamicItem implements Serializable {
	public int type;
	public String userName = "";
	public String avatarUrl = "";
	public String time = "";
	public String text = "";
	public ArrayList images;
	public Detail detail;
	/**
	 * content is created at declaration, so the constructor only fills its items.
	 */
	public Content content = new Content();
	public ArrayList actions;

	/**
	 * detail is always built from the "detail" object. images is read with a null element class,
	 * and content items are read as PersonalCenterItem.
	 */
	public FriendDynamicItem(JSONObject json) {
		JsonNode.fill(this, json);
		images = JsonNode.list(json, "images", null);
		detail = new Detail(json.optJSONObject("detail"));
		content.items = JsonNode.list(json.optJSONObject("content"), "items", PersonalCenterItem.class);
		actions = JsonNode.list(json, "actions", ActionItem.class);
	}

	public static class Detail implements Serializable {
		/** null when the note has no text. */
		public String text;

		Detail(JSONObject json) {
			JsonNode.fill(this, json);
		}
	}

	public static class Content implements Serializable {
		public List items;
	}
}
