package unnamed;

import org.json.JSONObject;

/** An action's answer: its status and what to show. */
public class ActionResult extends ActionResult2 {
	public ActionResult2 status = this;
	public ActionResult result = this;
	public int type;
	public String title = "";

	public ActionResult(JSONObject json) {
		super(json);
		JsonNode.fill(this, json);
	}
}
