package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** A group of actions, shown as one entry that opens its actions as tabs. */
public class ActionGroup implements Serializable {
	public int id;
	public String title = "";
	public String iconUrl = "";
	public ArrayList actions;

	public ActionGroup(JSONObject json) {
		JsonNode.fill(this, json);
		// The actions are read from the "actions" key as a list of ActionItem, after fill.
		actions = JsonNode.list(json, "actions", ActionItem.class);
	}
}
