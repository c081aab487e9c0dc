package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** A place on the map and its card: coordinates in decimal degrees ("" = none), texts, phone, image. */
public class MapInfo implements Serializable {
	/**
	 * Coordinates are kept as strings, so callers parse them and must handle "".
	 */
	public String latitude = "";
	public String longitude = "";
	public String title = "";
	public String name = "";
	public String address = "";
	public String description = "";
	public String phone = "";
	public String image = "";

	public MapInfo(JSONObject json) {
		JsonNode.fill(this, json);
	}
}
