package unnamed;

import org.json.JSONObject;

import java.util.ArrayList;

/** A line of an order; in an order's detail a line without a product is the summary row. */
public class OrderItem {
	public int itemId;
	public int orderId;
	public String imageUrl = "";
	public String name = "";
	/** The product the line is for (its JSON), or null for the summary row. */
	public Object product;
	public String badge = "";
	public String spec = "";
	public Status status;
	public int count;
	public ArrayList<ActionItem> actions;

	public OrderItem(JSONObject json) {
		JsonNode.fill(this, json);
		// Kept as the raw JSON object, null when absent; OrderItemClickListener casts it back to
		// JSONObject.
		product = json.optJSONObject("product");
		// status is always created here, so it is never null.
		status = new Status();
		JsonNode.fill(status, json.optJSONObject("status"));
		actions = JsonNode.list(json, "actions", ActionItem.class);
	}

	public static class Status {
		public String label = "";

		public String getLabel() {
			return label;
		}
	}
}
