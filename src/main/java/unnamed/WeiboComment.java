package unnamed;

import org.json.JSONObject;

/** One reply to a post: who wrote it, when, and its text. */
public class WeiboComment {
	/**
	 * Fields start non-null, before JsonNode.fill runs.
	 */
	public String user = "";
	public String time = "";
	public String text = "";

	public WeiboComment(JSONObject json) {
		JsonNode.fill(this, json);
	}
}
