package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of an article: its HTML, the actions its "action:N" links name, the page count, the
 * original article's address and what sharing it shows.
 */
public class ContentData implements Serializable {
	public String html = "";
	public int pageCount;
	public String orgUrl = "";
	/** The post or person the page shows. */
	public String id = "";
	public ArrayList actions;
	public ShareInfo shareInfo;
	/** A product page's layout (viewType 2), as JSON text. */
	public String layout = "";

	public ContentData(JSONObject json) {
		JsonNode.fill(this, json);
		// Each element of "actions" becomes an ActionItem.
		actions = JsonNode.list(json, "actions", ActionItem.class);
		shareInfo = new ShareInfo();
		// The share fields are read from the same top-level object as the page, not from a nested
		// one.
		JsonNode.fill(shareInfo, json);
	}
}
