package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** A shop's home: its name, logo and notice, its categories and tags to browse by. */
public class ShopHomeResult implements Serializable {
	public ActionResult2 status;
	public String name = "";
	public String logo = "";
	public String notice = "";
	/** ShopCategory entries. */
	public ArrayList categories;
	/** Tag names (String). */
	public ArrayList tags;

	/**
	 * status comes from "StatusInfo" before fill runs; the two lists are built after it, each from
	 * its own key.
	 */
	public ShopHomeResult(JsonNode json) {
		status = new ActionResult2(json.getField("StatusInfo"));
		JsonNode.fill(this, json);
		categories = JsonNode.list(json, "categories", ShopCategory.class);
		// No element class is given for tags, while categories is built as ShopCategory entries.
		tags = JsonNode.list(json, "tags", null);
	}

	public static class ShopCategory implements Serializable {
		public long id;
		public String name = "";

		public ShopCategory(JSONObject json) {
			JsonNode.fill(this, json);
		}
	}
}
