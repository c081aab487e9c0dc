package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One field of a server-defined form. type: 0 text, 1 multi-line text, 2 number, 3 catalog
 * spinner, 4 catalog checkboxes, 5 camera photo, 6 file, 7 a picture (value) that
 * opens in the image viewer (sourceId). A spinner whose parent names another
 * spinner reloads its options when the parent's choice changes.
 */
public class ActionFormItem implements Serializable {
	public String name = "";
	public String title = "";
	public int type;
	public String value = "";
	public String catalogId = "";
	public String sourceId = "";
	public String parent = "";
	/** The catalog's options (CatalogEntry). */
	public ArrayList options;

	public ActionFormItem(JSONObject json) {
		// The field defaults above are set before fill runs.
		JsonNode.fill(this, json);
		// The options are read from the "options" key as a list of CatalogEntry, after fill.
		options = JsonNode.list(json, "options", CatalogEntry.class);
	}
}
