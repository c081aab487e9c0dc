package unnamed;

/** The answer to drawing a coupon by its code: the status and the coupon drawn. */
public class CouponDrawResult {
	public ActionResult2 status;
	public CouponItem coupon;

	public CouponDrawResult(JsonNode json) {
		status = new ActionResult2(json.getField("StatusInfo"));
		// coupon stays null when the answer has no "coupon" object.
		if (json.optJSONObject("coupon") != null)
			coupon = new CouponItem(json.optJSONObject("coupon"));
	}
}
