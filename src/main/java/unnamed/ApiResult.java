package unnamed;

/** An answer that carries only its status. */
public class ApiResult {
	public ActionResult2 status;

	public ApiResult(JsonNode node) {
		// Only StatusInfo is read; any other field of the answer is ignored.
		status = new ActionResult2(node.getField("StatusInfo"));
	}
}
