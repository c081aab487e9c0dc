/*
 * Parses an order's detail response into its status, action list and order lines. It then copies
 * the summary and total objects' fields into the Summary and Total holders created at declaration.
 */
package unnamed;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** An order's detail: its lines (the last one the summary row), totals and actions. */
public class OrderDetailInfo {
	public ActionResult2 status;
	public ArrayList actions;
	public List items;
	public Summary summary = new Summary();
	public Total total = new Total();

	public OrderDetailInfo(JsonNode json) {
		status = new ActionResult2(json.getField("StatusInfo"));
		actions = JsonNode.list(json, "actions", ActionItem.class);
		items = JsonNode.list(json, "items", OrderItem.class);
		// Fill only copies into the existing holders, so any field the JSON lacks keeps its
		// empty-string default.
		JsonNode.fill(summary, json.optJSONObject("summary"));
		JsonNode.fill(total, json.optJSONObject("total"));
	}

	public static class Summary {
		public String totalCount = "";
		public String totalPrice = "";
		public String freight = "";
	}

	public static class Total {
		public String discount = "";
		public String payable = "";
	}
}
