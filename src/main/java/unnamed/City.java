package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** A city or district that lists can be narrowed to. */
public class City implements Serializable {
	public int id;
	public String name = "";

	public City(JSONObject json) {
		JsonNode.fill(this, json);
	}
}
