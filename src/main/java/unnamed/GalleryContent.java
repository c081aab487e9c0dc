package unnamed;

import java.util.ArrayList;

/** One page of a list: its status, the navigation entries (tags, tabs), items or images. */
public class GalleryContent {
	public ActionResult2 result;
	public String title = "";
	public ArrayList navigation;
	public ArrayList items;
	public ArrayList images;
	public PageInfo pageInfo;

	/**
	 * fill runs first. StatusInfo, navigation, items, images and pageInfo are then set from their
	 * own parts of the JSON.
	 */
	public GalleryContent(JsonNode json) {
		JsonNode.fill(this, json);
		result = new ActionResult2(json.getField("StatusInfo"));
		navigation = JsonNode.list(json, "navigation", ActionItem.class);
		items = JsonNode.list(json, "items", GridItem.class);
		images = JsonNode.list(json, "images", ImageItem.class);
		pageInfo = new PageInfo(json.optJSONObject("pageInfo"));
	}
}
