package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** Where a page stands in a list: its number, the number of pages, the number of entries. */
public class PageInfo implements Serializable {
	/**
	 * All three counts start at 0, and id at "", before fill runs.
	 */
	public int page;
	public int pageCount;
	public int total;
	/** The id of the thing the page shows (an order's). */
	public String id = "";

	public PageInfo(JSONObject json) {
		JsonNode.fill(this, json);
	}
}
