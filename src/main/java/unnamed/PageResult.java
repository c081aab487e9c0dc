/*
 * Parses one personal-centre page response. StatusInfo becomes the status, items become
 * PersonalCenterItem rows, the optional paging object becomes a PageInfo, and the account fields
 * are copied into the Account holder.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.List;

/** One page of personal-centre rows. */
public class PageResult implements Serializable {
	public ActionResult2 status;
	public List items;
	public PageInfo paging;
	/** Whose personal centre the page is. */
	public Account account = new Account();

	public PageResult(JsonNode json) {
		status = new ActionResult2(json.getField("StatusInfo"));
		items = JsonNode.list(json, "items", PersonalCenterItem.class);
		JSONObject page = json.optJSONObject("paging");
		// A response without a paging object leaves paging null, so readers must check it before
		// use.
		paging = page == null ? null : new PageInfo(page);
		JsonNode.fill(account, json.optJSONObject("account"));
	}

	public static class Account implements Serializable {
		public String id = "";
		public String name = "";
		public String avatarUrl = "";
		public String level = "";
		public String points = "";
		public String balance = "";
		public boolean vip;
	}
}
