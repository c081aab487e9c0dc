package unnamed;

import org.json.JSONObject;

import java.util.ArrayList;

/** A page of the user's orders and how many there are in all. */
public class OrderListResult {
	public ActionResult2 status;
	public ArrayList orders;
	public int total;

	public OrderListResult(JsonNode json) {
		status = new ActionResult2(json.getField("StatusInfo"));
		orders = JsonNode.list(json, "orders", OrderGroup.class);
		// optInt gives 0 when "total" is missing or not a number.
		total = json.optInt("total");
	}
}
