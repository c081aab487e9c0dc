package unnamed;

import java.util.ArrayList;

/** A module page: its status, and either its HTML or its background and entries. */
public class ModulePageData {
	public ActionResult2 result;
	public String title = "";
	public String html = "";
	public int bgColor;
	public String bgImageUrl = "";
	public ArrayList actions;

	public ModulePageData(JsonNode json) {
		JsonNode.fill(this, json);
		// StatusInfo and actions are set after fill, so their values replace anything fill wrote
		// to those fields.
		result = new ActionResult2(json.getField("StatusInfo"));
		actions = JsonNode.list(json, "actions", ActionItem.class);
	}
}
