package unnamed;

import java.util.ArrayList;

/** One page of comments (FeedItem) with its status and where it stands. */
public class CommentPage {
	public ActionResult2 status;
	public ArrayList items;
	public PageInfo paging;

	public CommentPage(JsonNode json) {
		status = new ActionResult2(json.getField("StatusInfo"));
		items = JsonNode.list(json, "items", FeedItem.class);
		// optJSONObject gives null when "paging" is absent, and PageInfo is built from that null.
		paging = new PageInfo(json.optJSONObject("paging"));
	}
}
