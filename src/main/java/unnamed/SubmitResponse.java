package unnamed;

/** The answer to a posted comment: its status and the comment as it is now shown. */
public class SubmitResponse {
	public ActionResult2 result;
	public FeedItem entry;

	public SubmitResponse(JsonNode json) {
		result = new ActionResult2(json.getField("StatusInfo"));
		// entry is built even when the JSON has no "entry" object.
		entry = new FeedItem(json.optJSONObject("entry"));
	}
}
