package unnamed;

/** The answer to the update check: the newest version, its size and where to get it. */
public final class UpdateResult {
	public ActionResult2 status;
	public String version = "";
	public String size = "";
	public String downloadUrl = "";

	public UpdateResult(JsonNode node) {
		JsonNode.fill(this, node);
		// status is read from "StatusInfo" after the plain fields are filled.
		status = new ActionResult2(node.getField("StatusInfo"));
	}
}
