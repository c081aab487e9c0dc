package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** A page of friends' news with the page it is and the number of pages. */
public class FriendDynamicList implements Serializable {
	public ActionResult2 result;
	public Page page;
	public ArrayList items;

	/**
	 * page is always built. Its current and total come from the "page" object, and StatusInfo is
	 * read with getField.
	 */
	public FriendDynamicList(JsonNode json) {
		result = new ActionResult2(json.getField("StatusInfo"));
		page = new Page(json.optJSONObject("page"));
		items = JsonNode.list(json, "items", FriendDynamicItem.class);
	}

	public static class Page implements Serializable {
		public int current;
		public int total;

		Page(JSONObject json) {
			JsonNode.fill(this, json);
		}
	}
}
