/*
 * Reads one seller's id and freight detail from a JSON object.
 */
package unnamed;

import org.json.JSONObject;

/** One seller's freight. */
public class FreightEntry {
	public int sellerId;
	public FreightDetail detail;

	public FreightEntry(JSONObject json) {
		// optInt gives 0 when sellerId is missing or not a number.
		sellerId = json.optInt("sellerId");
		detail = new FreightDetail(json.optJSONObject("detail"));
	}
}
