package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One action the server offers: what to open (type), with which ids and parameters, and how to
 * show it in a menu.
 */
public class ActionItem implements Serializable {
	public int type;
	public int actionId;
	public String sourceId = "";
	public String actionParam = "";
	public boolean keepHistory = true;
	public String url = "";
	public String server = "";
	public int cacheTime;
	public String title = "";
	public String iconUrl = "";
	public int viewType;
	/** 1 keeps a page's toolbar in place of its floating buttons. */
	public int showMode;

	public ActionItem() {
	}

	public ActionItem(JSONObject json) {
		JsonNode.fill(this, json);
	}
}
