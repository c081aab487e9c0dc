package unnamed;

import org.json.JSONObject;

import java.util.List;

/**
 * A page of a chat, newest first, with the attachments its messages name; pager tells the page,
 * the number of pages and the time of the page's oldest message.
 */
public class MessageHistoryResult {
	public ActionResult2 status;
	public List<MessageItem> items;
	public List attachments;
	public Pager pager;

	public MessageHistoryResult(JsonNode json) {
		status = new ActionResult2(json.getField("StatusInfo"));
		items = JsonNode.list(json, "items", MessageItem.class);
		attachments = JsonNode.list(json, "attachments", MessageAttachment.class);
		// optJSONObject gives null when "pager" is absent, and that null is passed on to Pager.
		pager = new Pager(json.optJSONObject("pager"));
	}

	/**
	 * page and pageCount start at 0, and lastTime at "", before fill runs.
	 */
	public static class Pager {
		public int page;
		public int pageCount;
		public String lastTime = "";

		Pager(JSONObject json) {
			JsonNode.fill(this, json);
		}
	}
}
