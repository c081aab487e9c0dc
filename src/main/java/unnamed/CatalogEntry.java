package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** One option of a catalog: the value sent and the text shown. */
public class CatalogEntry implements Serializable {
	/**
	 * Both fields start empty, not null, before JsonNode.fill runs.
	 */
	public String value = "";
	public String text = "";

	public CatalogEntry(JSONObject json) {
		JsonNode.fill(this, json);
	}
}
