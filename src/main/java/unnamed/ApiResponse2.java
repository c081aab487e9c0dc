package unnamed;

/** The answer to sending a chat message: its status and the message as stored. */
public class ApiResponse2 {
	public ActionResult2 result;
	public MessageItem data;

	public ApiResponse2(JsonNode json) {
		result = new ActionResult2(json.getField("StatusInfo"));
		// When "data" is absent, MessageItem is given null.
		data = new MessageItem(json.optJSONObject("data"));
	}
}
