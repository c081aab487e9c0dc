package unnamed;

import org.json.JSONObject;

/** A freight answer: code 1 with a price, -1 or 0 when it could not be worked out. */
public class FreightDetail {
	/** The freight's amount and its text. */
	public static class Price {
		public String amount = "";
		public String text = "";

		public String getText() {
			return text;
		}
	}

	public int code;
	public String message = "";
	public Price price;

	/**
	 * price stays null unless the JSON has a "price" object, so readers must check it before use.
	 */
	public FreightDetail(JSONObject json) {
		JsonNode.fill(this, json);
		if (json.optJSONObject("price") != null) {
			price = new Price();
			JsonNode.fill(price, json.optJSONObject("price"));
		}
	}
}
