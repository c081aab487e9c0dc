package unnamed;

/** An answer with a status and its data (a personal centre's page). */
public class ApiResponse {
	public ActionResult2 status;
	public PageResult data;

	public ApiResponse(JsonNode json) throws Exception {
		status = new ActionResult2(json.getField("StatusInfo"));
		if (json.optJSONObject("data") != null)
			data = new PageResult(new JsonNode(json.optJSONObject("data")));
	}
}
