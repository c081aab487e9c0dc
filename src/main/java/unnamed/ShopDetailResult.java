package unnamed;

import org.json.JSONObject;

/** The answer of a shop's detail: its detail, or null when the server failed. */
public class ShopDetailResult {
	public ShopInfo detail;

	public ShopDetailResult(JSONObject json) {
		// detail stays null when the status fails or "detail" is absent.
		if (new ActionResult2(json.optJSONObject("StatusInfo")).success && json.optJSONObject("detail") != null)
			detail = new ShopInfo(json.optJSONObject("detail"));
	}
}
