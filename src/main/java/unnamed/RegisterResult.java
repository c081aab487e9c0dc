package unnamed;

import org.json.JSONException;

/** The answer to the device's registration: its login string and the generated credentials. */
public final class RegisterResult {
	public ActionResult2 status;
	public String loginStr = "";
	public String username = "";
	public String password = "";

	public RegisterResult(String json) throws JSONException {
		JsonNode node = new JsonNode(json);
		// fill runs before status is set, so status always comes from "StatusInfo".
		JsonNode.fill(this, node);
		status = new ActionResult2(node.getField("StatusInfo"));
	}
}
