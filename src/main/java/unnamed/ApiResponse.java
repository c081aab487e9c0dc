package unnamed;

import android.graphics.Bitmap;

import org.json.JSONObject;

/**
 * An answer with a status and its data (a personal centre's page), or a list of rows and its page
 * info; for an image request, the image.
 */
public class ApiResponse {
	public ActionResult2 status;
	public PageResult data;
	public java.util.List items;
	public PageInfo paging;
	public Bitmap bitmap;

	public ApiResponse(JsonNode json) throws Exception {
		status = new ActionResult2(json.getField("StatusInfo"));
		// Without a "data" object, data stays null rather than an empty page.
		if (json.optJSONObject("data") != null)
			data = new PageResult(new JsonNode(json.optJSONObject("data")));
		items = JsonNode.list(json, "items", PersonalCenterItem.class);
		JSONObject page = json.optJSONObject("paging");
		// A missing "paging" object leaves paging null, so it must be checked before use.
		paging = page == null ? null : new PageInfo(page);
	}
}
