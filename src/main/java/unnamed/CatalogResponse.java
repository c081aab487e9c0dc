package unnamed;

import java.util.ArrayList;

/** The server's answer to /action/Catalog: the status and the options (CatalogEntry). */
public class CatalogResponse {
	public ActionResult2 status;
	public ArrayList entries;

	public CatalogResponse(JsonNode json) {
		status = new ActionResult2(json.getField("StatusInfo"));
		// Each element of the "entries" array is built as a CatalogEntry.
		entries = JsonNode.list(json, "entries", CatalogEntry.class);
	}
}
