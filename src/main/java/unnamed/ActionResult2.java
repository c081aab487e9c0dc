package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** The "StatusInfo" of every answer: success, the message, the actions offered with it. */
public class ActionResult2 implements Serializable {
	public boolean success;
	public String message = "";
	public ArrayList actions = new ArrayList();
	/** Set when retrying cannot help. */
	public boolean fatal;

	public ActionResult2(JSONObject json) {
		JsonNode.fill(this, json);
		actions = JsonNode.list(json, "actions", ActionItem.class);
	}
}
