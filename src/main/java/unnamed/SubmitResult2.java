package unnamed;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * An order form's figures: the goods, the coupons (their count, the list and the chosen one's
 * amount) and the promotion's amount, both as signed amounts added to the total; the buy action.
 */
public class SubmitResult2 {
	/** An amount chosen. */
	public static class Selected {
		public String amount = "";
	}

	/** A choice: how many there are, the list, the chosen one. */
	public static class Choice {
		public int count;
		public ArrayList items;
		public Selected selected;

		Choice(JSONObject json) {
			// With no JSON, every field keeps its default: count 0, and items and selected null.
			if (json == null)
				return;
			count = json.optInt("count");
			items = JsonNode.list(json, "items", CouponItem.class);
			// selected stays null when nothing is chosen, so check it before reading amount.
			if (json.optJSONObject("selected") != null) {
				selected = new Selected();
				JsonNode.fill(selected, json.optJSONObject("selected"));
			}
		}
	}

	public ActionResult2 status;
	public String name;
	public double price;
	public double goods;
	public int stock;
	public Choice coupons;
	public Choice promotion;
	public ActionItem action;

	public SubmitResult2(JSONObject json) {
		status = new ActionResult2(json.optJSONObject("StatusInfo"));
		JsonNode.fill(this, json);
		// coupons is always a Choice, even when the key is absent. promotion is null when absent,
		// so only promotion needs a null check.
		coupons = new Choice(json.optJSONObject("coupons"));
		promotion = json.optJSONObject("promotion") == null ? null : new Choice(json.optJSONObject("promotion"));
		action = new ActionItem(json.optJSONObject("action"));
	}
}
