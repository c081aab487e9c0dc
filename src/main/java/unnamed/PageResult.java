package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.List;

/** One page of personal-centre rows. */
public class PageResult implements Serializable {
	public ActionResult2 status;
	public List items;
	public PageInfo paging;

	public PageResult(JsonNode json) {
		status = new ActionResult2(json.getField("StatusInfo"));
		items = JsonNode.list(json, "items", PersonalCenterItem.class);
		JSONObject page = json.optJSONObject("paging");
		paging = page == null ? null : new PageInfo(page);
	}
}
