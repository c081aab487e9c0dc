package unnamed;

import org.json.JSONObject;

/** A trailing "more" placeholder of a list, taken away before the next page is added. */
public class LoadingThumbItem extends ImageItem {
	/**
	 * Adds no fields of its own; its class alone tells it apart from a real image item.
	 */
	public LoadingThumbItem(JSONObject json) {
		super(json);
	}
}
