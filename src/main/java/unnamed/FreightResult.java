package unnamed;

import org.json.JSONObject;

import java.util.ArrayList;

/** The freight of each seller of a cart for a receiver. */
public class FreightResult {
	public ActionResult2 status;
	public ArrayList entries;

	/**
	 * status comes from the "StatusInfo" object, and entries from the "entries" array as
	 * FreightEntry elements.
	 */
	public FreightResult(JSONObject json) {
		status = new ActionResult2(json.optJSONObject("StatusInfo"));
		entries = JsonNode.list(json, "entries", FreightEntry.class);
	}
}
