package unnamed;

/** The answer to a posted comment: its status and the comment as stored. */
public class SubmitResponse {
	public ActionResult2 result;
	public FeedItem entry;

	public SubmitResponse(JsonNode json) {
		result = new ActionResult2(json.getField("StatusInfo"));
		entry = json.optJSONObject("entry") == null ? null : new FeedItem(json.optJSONObject("entry"));
	}
}
