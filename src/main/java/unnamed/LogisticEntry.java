package unnamed;

import org.json.JSONObject;

/** One tracking entry: when ("yyyy-MM-dd HH:mm:ss"), what, and the day label it shows. */
public class LogisticEntry {
	public String day = "";
	public String time = "";
	public String content = "";

	public LogisticEntry(JSONObject json) {
		// The "" initializers run before this line, so fill can only overwrite them.
		JsonNode.fill(this, json);
	}
}
