package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** A nearby shop's detail: its texts, phone, web page and discount type (1 shows the badge). */
public class ShopInfo implements Serializable {
	/**
	 * The text fields start as empty strings, not null; discountType starts at 0.
	 */
	public String name = "";
	public String logoUrl = "";
	public String hours = "";
	public String address = "";
	public String description = "";
	public String phone = "";
	public String webUrl = "";
	public String tag = "";
	public int discountType;

	public ShopInfo(JSONObject json) {
		JsonNode.fill(this, json);
	}
}
