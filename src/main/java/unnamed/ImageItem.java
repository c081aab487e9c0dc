package unnamed;

import org.json.JSONObject;

/** An image entry: its id reloads the list for that target, its param for that selection. */
public class ImageItem {
	/**
	 * Missing keys keep these empty strings, and a JSON null also becomes an empty string.
	 */
	public String id = "";
	public String imageUrl = "";
	public String param = "";

	public ImageItem(JSONObject json) {
		JsonNode.fill(this, json);
	}
}
