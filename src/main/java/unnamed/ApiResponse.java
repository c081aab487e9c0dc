package unnamed;

import android.graphics.Bitmap;

import org.json.JSONObject;

/** An answer with a list of rows and its page info; for an image request, the image. */
public class ApiResponse {
	public ActionResult2 status;
	public java.util.List items;
	public PageInfo paging;
	public Bitmap bitmap;

	public ApiResponse(JsonNode json) {
		status = new ActionResult2(json.getField("StatusInfo"));
		items = JsonNode.list(json, "items", PersonalCenterItem.class);
		JSONObject page = json.optJSONObject("paging");
		paging = page == null ? null : new PageInfo(page);
	}
}
