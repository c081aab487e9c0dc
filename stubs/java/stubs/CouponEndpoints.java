/*
 * STAND-IN SERVER: the user's coupons (seed "coupons"). Each signed-in user starts with the seed's
 * coupons (cash 1, order promotion 2, coupon 3; offered or accepted) and its filler; the list is
 * paged (or whole, without CurrentPage); a code draws its coupon once per user; an offered coupon
 * is accepted or rejected by its log id. Offered coupons show as detail rows (viewMode 1), rejected
 * ones no more. Its menu entry is added to the home content.
 */
package stubs;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class CouponEndpoints {
	private CouponEndpoints() {
	}

	/** One user's coupons, newest first, and the codes the user drew. */
	private static final class Wallet {
		final List<JSONObject> coupons = new ArrayList<JSONObject>();
		final List<String> usedCodes = new ArrayList<String>();
	}

	static void register(final StubServer server) throws Exception {
		final JSONObject seed = server.seed.getJSONObject("coupons");
		final Map<String, Wallet> wallets = new HashMap<String, Wallet>();
		final int[] nextLogId = { 1 };
		server.addToHomeMenu(seed.getJSONArray("menu"));

		// The signed-in user's wallet, filled from the seed on first use; null when signed out.
		class Wallets {
			Wallet of(StubServer.Request r) throws Exception {
				if (r.session == null || r.session.user.equals(""))
					return null;
				Wallet w = wallets.get(r.session.user);
				if (w == null) {
					w = new Wallet();
					JSONArray start = seed.getJSONArray("start");
					for (int i = 0; i < start.length(); i++)
						w.coupons.add(issue(start.getJSONObject(i), ""));
					JSONObject filler = seed.getJSONObject("filler");
					for (int i = 1; i <= filler.getInt("count"); i++)
						w.coupons.add(issue(filler.getJSONObject("coupon"), " " + i));
					wallets.put(r.session.user, w);
				}
				return w;
			}

			/** A copy of the coupon with a new log id and the suffix on its title. */
			JSONObject issue(JSONObject coupon, String suffix) throws Exception {
				JSONObject c = new JSONObject(coupon.toString()).put("logId", nextLogId[0]++);
				return c.put("title", c.getString("title") + suffix);
			}
		}
		final Wallets all = new Wallets();

		server.on("/weshop/coupon/wsusercouponlist", r -> {
			synchronized (wallets) {
				Wallet w = all.of(r);
				if (w == null)
					return StubServer.fail("Not signed in");
				JSONArray shown = new JSONArray();
				for (JSONObject c : w.coupons)
					if (!c.getString("state").equals("rejected"))
						shown.put(new JSONObject(c.toString()).put("viewMode", c.getString("state").equals("offered") ? 1 : 0));
				int size = r.param("CurrentPage").isEmpty() ? Math.max(1, shown.length()) : Integer.parseInt(r.param("PageSize"));
				int page = r.param("CurrentPage").isEmpty() ? 1 : Integer.parseInt(r.param("CurrentPage"));
				JSONArray slice = new JSONArray();
				for (int i = (page - 1) * size; i < Math.min(shown.length(), page * size); i++)
					slice.put(shown.get(i));
				return StubServer.ok().put("coupons", slice).put("pageInfo", new JSONObject()
						.put("totalCount", shown.length()).put("totalPages", (shown.length() + size - 1) / size));
			}
		});
		server.on("/weshop/coupon/WsDrawCoupon", r -> {
			synchronized (wallets) {
				Wallet w = all.of(r);
				if (w == null)
					return StubServer.fail("Not signed in");
				String code = r.param("key");
				JSONObject coupon = seed.getJSONObject("codes").optJSONObject(code);
				if (coupon == null)
					return StubServer.fail("No coupon has the code " + code);
				if (w.usedCodes.contains(code))
					return StubServer.fail("The code " + code + " was used already");
				w.usedCodes.add(code);
				JSONObject drawn = all.issue(coupon, "").put("state", "accepted");
				w.coupons.add(0, drawn);
				return StubServer.ok().put("coupon", drawn);
			}
		});
		for (final String[] change : new String[][] { { "/weshop/coupon/WsAcceptCoupon", "accepted" },
				{ "/weshop/coupon/WsRejectCoupon", "rejected" } })
			server.on(change[0], r -> {
				synchronized (wallets) {
					Wallet w = all.of(r);
					if (w == null)
						return StubServer.fail("Not signed in");
					for (JSONObject c : w.coupons)
						if (String.valueOf(c.getInt("logId")).equals(r.param("logId"))) {
							if (!c.getString("state").equals("offered"))
								return StubServer.fail("The coupon is " + c.getString("state") + " already");
							c.put("state", change[1]);
							return StubServer.ok();
						}
					return StubServer.fail("No such coupon");
				}
			});
	}
}
