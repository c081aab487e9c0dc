package unnamed;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The web app mode's settings: the page it shows, whether it has its toolbar and hides the bars,
 * the header icon and the actions a tap on it (icon mode 0) or the page's bridge opens.
 */
public class HtmlModeInfo {
	public ActionResult2 status;
	public String url = "";
	public boolean showToolbar;
	public boolean autoHide;
	public int iconMode;
	public String iconUrl = "";
	public ArrayList actions;

	/**
	 * status comes from "StatusInfo" and actions from the "actions" array. The other fields are
	 * filled from the top level.
	 */
	public HtmlModeInfo(JSONObject json) {
		status = new ActionResult2(json.optJSONObject("StatusInfo"));
		JsonNode.fill(this, json);
		actions = JsonNode.list(json, "actions", ActionItem.class);
	}
}
