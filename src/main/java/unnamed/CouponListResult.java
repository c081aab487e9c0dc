package unnamed;

import org.json.JSONObject;

import java.util.ArrayList;

/** A page of the user's coupons, the extra coupons shown after them, and the list's totals. */
public class CouponListResult {
	public ActionResult2 status;
	public ArrayList coupons;
	public ArrayList extraCoupons;
	public Paging pageInfo;

	public CouponListResult(JsonNode json) {
		status = new ActionResult2(json.getField("StatusInfo"));
		coupons = JsonNode.list(json, "coupons", CouponItem.class);
		// Extra coupons are parsed as CouponItem, like the main list.
		extraCoupons = JsonNode.list(json, "extraCoupons", CouponItem.class);
		// pageInfo stays null when the answer has no "pageInfo" object; callers check before
		// reading the totals.
		if (json.optJSONObject("pageInfo") != null)
			pageInfo = new Paging(json.optJSONObject("pageInfo"));
	}

	public static class Paging {
		public int totalCount;
		public int totalPages;

		Paging(JSONObject json) {
			JsonNode.fill(this, json);
		}
	}
}
