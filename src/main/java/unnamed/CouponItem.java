package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** A coupon: type 0 none, 1 a discount above a condition, 3 a plain discount. */
public class CouponItem implements Serializable {
	/** An amount as the server writes it. */
	public static class Amount implements Serializable {
		public String value = "0";
		public String amount = "0";

		Amount(JSONObject json) {
			JsonNode.fill(this, json);
		}
	}

	public int id;
	public int type;
	public boolean selected;
	public Amount amount;
	public Amount discount;
	public Amount condition;

	public CouponItem(JSONObject json) {
		JsonNode.fill(this, json);
		amount = new Amount(json.optJSONObject("amount"));
		discount = new Amount(json.optJSONObject("discount"));
		condition = new Amount(json.optJSONObject("condition"));
	}
}
