/*
 * STAND-IN SERVER: the user centre: the signed-in user with the latest order as the dynamic and
 * the actions it offers ("userCentre" key), the counts of the user's orders in each state, and a
 * user's home page ("homePages" key, by user name: header and entries; hpUid is the user's id), paged.
 */
package stubs;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

final class UserCentreEndpoints {
	/** The order states counted, in the order of the centre's five badges. */
	private static final int[] COUNTED = { OrderEndpoints.TO_PAY, OrderEndpoints.TO_SHIP, OrderEndpoints.SHIPPED,
			OrderEndpoints.TO_EVALUATE, OrderEndpoints.DISPUTED };
	private static final String[] COUNTS = { "firstCount", "secondCount", "thirdCount", "fourthCount", "fifthCount" };

	private UserCentreEndpoints() {
	}

	static void register(final StubServer server) throws Exception {
		final JSONObject seed = server.seed.getJSONObject("userCentre");
		server.addToHomeMenu(new JSONArray().put(seed.getJSONObject("entry")));

		server.on("/weshop/user/WsUserInfo", r -> {
			String user = OrderEndpoints.user(r);
			if (user == null)
				return StubServer.fail("Please sign in");
			JSONArray latest = new JSONArray();
			JSONObject newest = null;
			for (JSONObject o : OrderEndpoints.orders(server, r))
				if (newest == null || o.getInt("id") > newest.getInt("id"))
					newest = o;
			if (newest != null)
				latest.put(new JSONObject().put("title", "Order " + newest.getInt("id") + ": " + OrderEndpoints.statusText(newest.getInt("status")))
						.put("images", new JSONArray()).put("action", new JSONObject().put("type", 233).put("title", "Order detail")
								.put("sourceId", String.valueOf(newest.getInt("id")))));
			return StubServer.ok().put("user", new JSONObject().put("name", user).put("avatarUrl", "/img/avatar_" + user + ".png"))
					.put("personalInfo", new JSONObject().put("dynamic", new JSONObject()
							.put("content", new JSONObject().put("items", latest)).put("actions", seed.getJSONArray("actions"))));
		});
		server.on("/weshop/order/wsordernumber", r -> {
			if (OrderEndpoints.user(r) == null)
				return StubServer.fail("Please sign in");
			JSONObject answer = StubServer.ok();
			List<JSONObject> orders = OrderEndpoints.orders(server, r);
			for (int i = 0; i < COUNTED.length; i++) {
				int n = 0;
				for (JSONObject o : orders)
					if (o.getInt("status") == COUNTED[i])
						n++;
				answer.put(COUNTS[i], n);
			}
			return answer;
		});
		server.on("/weshop/user/WsPersonalCenter", r -> homePage(server, r));
		// The same page for a refresh, under "data".
		server.on("/weshop/user/WsPersonalCenterData", r -> {
			JSONObject page = homePage(server, r);
			return page.getJSONObject("StatusInfo").getBoolean("success") ? StubServer.ok().put("data", page) : page;
		});
	}

	/** The home page of the user whose id hpUid is (the signed-in user when it is empty). */
	private static JSONObject homePage(StubServer server, StubServer.Request r) throws Exception {
		String user = r.param("hpUid").isEmpty() ? OrderEndpoints.user(r) : server.userName(r.param("hpUid"));
		JSONObject page;
		synchronized (server) {
			page = user == null ? null : server.seed.getJSONObject("homePages").optJSONObject(user);
		}
		if (user == null)
			return StubServer.fail("This user has no home page");
		if (page == null) // a user who has set up nothing: the name alone
			page = new JSONObject().put("account", new JSONObject().put("name", user)).put("items", new JSONArray());
		JSONObject answer = ListEndpoints.page(page.getJSONArray("items"), Integer.parseInt(r.param("PageSize")),
				r.param("CurrentPage"), "items", "paging");
		return answer.put("account", new JSONObject(page.getJSONObject("account").toString()).put("id", String.valueOf(server.uid(user))));
	}
}
