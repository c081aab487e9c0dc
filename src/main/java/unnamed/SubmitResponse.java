package unnamed;

/** The answer to a submit: its status. */
public class SubmitResponse {
	public ActionResult2 result;

	public SubmitResponse(JsonNode json) {
		result = new ActionResult2(json.getField("StatusInfo"));
	}
}
