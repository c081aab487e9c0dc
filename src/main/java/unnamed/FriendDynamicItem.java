package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A dynamic (an activity of a user): what it is about and the actions it offers. */
public class FriendDynamicItem implements Serializable {
	public Content content = new Content();
	public ArrayList actions;

	public FriendDynamicItem(JSONObject json) {
		content.items = JsonNode.list(json.optJSONObject("content"), "items", PersonalCenterItem.class);
		actions = JsonNode.list(json, "actions", ActionItem.class);
	}

	public static class Content implements Serializable {
		public List items;
	}
}
