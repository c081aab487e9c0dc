package unnamed;

import org.json.JSONObject;

import java.util.ArrayList;

/** One order in the order list: its shop, status, price, items and the actions it offers. */
public class OrderGroup {
	public int id;
	public ArrayList orderItems;
	public String shopName = "";
	public String statusText = "";
	public PersonalCenterItem.Price price;
	public ArrayList actions;
	public String sellerUid = "";

	public OrderGroup(JSONObject json) {
		JsonNode.fill(this, json);
		// orderItems holds OrderItem objects and actions holds ActionItem objects, despite the raw
		// list types.
		orderItems = JsonNode.list(json, "orderItems", OrderItem.class);
		actions = JsonNode.list(json, "actions", ActionItem.class);
		// price is never null; a missing "price" passes null to Price.
		price = new PersonalCenterItem.Price(json.optJSONObject("price"));
	}
}
