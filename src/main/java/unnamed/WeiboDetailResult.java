/*
 * Parses one reply page: StatusInfo becomes an ActionResult2, replies.items becomes WeiboComment
 * objects through JsonNode.list, and currentPage is read with optInt, which gives 0 when the key
 * is absent.
 */
package unnamed;

import org.json.JSONObject;

import java.util.ArrayList;

/** One page of a post's replies; next is null on the last page. */
public class WeiboDetailResult {
	public ActionResult2 status;
	public Detail detail = new Detail();
	public Paging paging = new Paging();

	public static class Detail {
		public Replies replies = new Replies();
	}

	public static class Replies {
		public ArrayList items = new ArrayList();
		public String next;
	}

	public static class Paging {
		public int currentPage;
	}

	public WeiboDetailResult(JSONObject json) {
		status = new ActionResult2(json.optJSONObject("StatusInfo"));
		JSONObject replies = json.optJSONObject("replies");
		detail.replies.items = JsonNode.list(replies, "items", WeiboComment.class);
		// next stays null when replies is missing or its next is JSON null, so a null next means
		// there is no further page.
		if (replies != null && !replies.isNull("next"))
			detail.replies.next = replies.optString("next");
		paging.currentPage = json.optInt("currentPage");
	}
}
