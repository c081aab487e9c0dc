package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One of the user's coupons: its kind (1 cash, 2 order promotion, 3 coupon), its row (viewMode 0
 * compact, else a detail row with accept and reject buttons for an offered coupon), its texts and
 * validity, and the log id that accepts or rejects it. In the cart: its id, whether it is chosen, and
 * its amount and the order amount it needs (condition).
 */
public class CouponItem extends Coupon {
	public int type;
	public int viewMode;
	public int logId;
	public String title = "";
	public Text rule;
	public Amount discount;
	public boolean hasValidity;
	public String startDate = "";
	public String endDate = "";
	public String count = "";
	public String total = "";
	public String description = "";
	public int id;
	public boolean selected;
	public Amount amount;
	public Amount condition;

	public CouponItem(JSONObject json) {
		// Coupon reads the action from the same object first.
		super(json);
		JsonNode.fill(this, json);
		// rule and discount stay null when absent. amount and condition are always created, even
		// from a missing object.
		if (json.optJSONObject("rule") != null)
			rule = new Text(json.optJSONObject("rule"));
		if (json.optJSONObject("discount") != null)
			discount = new Amount(json.optJSONObject("discount"));
		amount = new Amount(json.optJSONObject("amount"));
		condition = new Amount(json.optJSONObject("condition"));
	}

	public static class Text implements Serializable {
		public String text = "";

		Text(JSONObject json) {
			JsonNode.fill(this, json);
		}

		public String getText() {
			return text;
		}
	}

	/** An amount as the server writes it. */
	public static class Amount implements Serializable {
		/**
		 * Kept as the server's text; both start as "0", not empty.
		 */
		public String value = "0";
		public String amount = "0";

		Amount(JSONObject json) {
			JsonNode.fill(this, json);
		}
	}
}
