package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** A buyer's picture on an item's page; a tap opens that buyer's home page (uid). */
public class HpPicItem implements Serializable {
	public String picUrl = "";
	public long uid;

	/**
	 * picUrl starts empty and uid starts at 0 until fill sets them.
	 */
	public HpPicItem(JSONObject json) {
		JsonNode.fill(this, json);
	}
}
