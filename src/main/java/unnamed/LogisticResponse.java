/*
 * Parses a tracking response. StatusInfo becomes the result, and the entries and parcels arrays
 * inside the data object become LogisticEntry and ActionItem lists through JsonNode.list.
 */
package unnamed;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** A parcel's tracking entries, and the order's parcels (as tabs). */
public class LogisticResponse {
	public ActionResult2 result;
	public Data data = new Data();

	public LogisticResponse(JsonNode json) {
		result = new ActionResult2(json.getField("StatusInfo"));
		JSONObject data = json.optJSONObject("data");
		this.data.entries = JsonNode.list(data, "entries", LogisticEntry.class);
		this.data.parcels = JsonNode.list(data, "parcels", ActionItem.class);
	}

	public static class Data {
		public List entries;
		public ArrayList parcels;
	}
}
