/*
 * Parses the latest-conversations response. StatusInfo becomes the status, items become
 * MessageSummary objects, and the pageInfo object fills a PageInfo.
 */
package unnamed;

import java.util.List;

/** A page of the latest conversations. */
public class MessageLastResult {
	public ActionResult2 status;
	public List items;
	public PageInfo pageInfo;

	public MessageLastResult(JsonNode json) {
		status = new ActionResult2(json.getField("StatusInfo"));
		items = JsonNode.list(json, "items", MessageSummary.class);
		pageInfo = new PageInfo(json.optJSONObject("pageInfo"));
	}
}
