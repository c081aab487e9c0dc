package unnamed;

import org.json.JSONObject;

import java.util.ArrayList;

/** An action's answer: its status and what to show. */
public class ActionResult extends ActionResult2 {
	/**
	 * Both fields point at this object itself, so code reading status or result gets the same
	 * answer.
	 */
	public ActionResult2 status = this;
	public ActionResult result = this;
	public int type;
	public String title = "";
	/** A result page's text. */
	public String content = "";
	/** A form's fields (ActionFormItem). */
	public ArrayList formItems;

	/**
	 * The base constructor fills the status fields from the same JSON first. requestAction later
	 * overwrites them from "StatusInfo".
	 */
	public ActionResult(JSONObject json) {
		super(json);
		JsonNode.fill(this, json);
		formItems = JsonNode.list(json, "formItems", ActionFormItem.class);
	}
}
