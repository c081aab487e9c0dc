package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** One page of nearby shops; status and result are the same status. */
public class ShopListResult implements Serializable {
	public ActionResult2 status;
	public ActionResult2 result;
	public Paging paging;
	public ArrayList shops;
	/** What the page shows in the title bar; null when nothing. */
	public Serializable pageData;

	public ShopListResult(JSONObject json) {
		// One ActionResult2 object backs both fields, so a change made through either one is seen
		// through the other.
		status = result = new ActionResult2(json.optJSONObject("StatusInfo"));
		// paging stays null when there is no "paging" object; pageData is never set here.
		if (json.optJSONObject("paging") != null)
			paging = new Paging(json.optJSONObject("paging"));
		shops = JsonNode.list(json, "shops", ShopItem.class);
	}

	public static class Paging implements Serializable {
		public int pageIndex;
		public int pageCount;

		Paging(JSONObject json) {
			JsonNode.fill(this, json);
		}
	}
}
