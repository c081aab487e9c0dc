package unnamed;

import org.json.JSONObject;

/** The answer to a new receiver: its status and the id the server gave it. */
public class AddAddressResult {
	public ActionResult2 status;
	public int receiverId;

	public AddAddressResult(JSONObject json) {
		// The status comes from "StatusInfo". receiverId is 0 when the answer has none.
		status = new ActionResult2(json.optJSONObject("StatusInfo"));
		receiverId = json.optInt("receiverId");
	}
}
