package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** A content page as the server answers it: its status and one page of the article. */
public class ContentResult implements Serializable {
	public ActionResult2 result;
	public ContentData data;

	public ContentResult(JSONObject json) {
		result = new ActionResult2(json.optJSONObject("StatusInfo"));
		// The page fields sit at the top level beside StatusInfo, not nested.
		data = new ContentData(json);
	}
}
