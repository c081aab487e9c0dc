package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** One row of the nearby-shop list; discount type 1 shows the discount badge. */
public class ShopItem implements Serializable {
	/**
	 * The text fields start empty, not null; id and discountType start at 0.
	 */
	public int id;
	public String imageUrl = "";
	public String name = "";
	public String openHours = "";
	public String address = "";
	public int discountType;

	public ShopItem(JSONObject json) {
		JsonNode.fill(this, json);
	}
}
