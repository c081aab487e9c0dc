package unnamed;

import org.json.JSONObject;

/** A trailing "more" placeholder of a list, taken away before the next page is added. */
public class HeaderItem extends GridItem {
	public HeaderItem(JSONObject json) {
		super(json);
	}
}
