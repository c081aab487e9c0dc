package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One of the user's coupons: its kind (1 cash, 2 order promotion, 3 coupon), its row (viewMode 0
 * compact, else a detail row with accept and reject buttons for an offered coupon), its texts and
 * validity, and the log id that accepts or rejects it.
 */
public class CouponItem extends Coupon {
	public int type;
	public int viewMode;
	public int logId;
	public String title = "";
	public Text rule;
	public Value discount;
	public boolean hasValidity;
	public String startDate = "";
	public String endDate = "";
	public String count = "";
	public String total = "";
	public String description = "";

	public CouponItem(JSONObject json) {
		super(json);
		JsonNode.fill(this, json);
		if (json.optJSONObject("rule") != null)
			rule = new Text(json.optJSONObject("rule"));
		if (json.optJSONObject("discount") != null)
			discount = new Value(json.optJSONObject("discount"));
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

	public static class Value implements Serializable {
		public String value = "";

		Value(JSONObject json) {
			JsonNode.fill(this, json);
		}
	}
}
