/*
 * STAND-IN SERVER: the signed-in user's orders ("orders" key, read live, so orders that the cart
 * adds show at once): the list by FilterType (an order status), an order's detail with its
 * summary, its parcels' tracking, evaluations with uploaded pictures, and disputes. The actions it
 * offers follow each order's status; finishing, evaluating and disputing move the status.
 */
package stubs;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class OrderEndpoints {
	/** Order statuses; a FilterType names one of them. */
	static final int TO_PAY = 6, TO_SHIP = 3, SHIPPED = 4, TO_EVALUATE = 5, DISPUTED = 8, DONE = 9;
	/** The ids of the uploaded pictures. */
	private static final Set<String> pics = new HashSet<String>();

	private OrderEndpoints() {
	}

	static void register(final StubServer server) throws Exception {
		server.addToHomeMenu(new JSONArray().put(new JSONObject().put("type", 232).put("title", "My orders")));

		server.on("/weshop/order/WsOrderList", r -> {
			if (user(r) == null)
				return StubServer.fail("Please sign in");
			List<JSONObject> chosen = new ArrayList<JSONObject>();
			for (JSONObject o : orders(server, r))
				if (r.param("FilterType").isEmpty() || r.param("FilterType").equals("0")
						|| o.getInt("status") == Integer.parseInt(r.param("FilterType")))
					chosen.add(o);
			chosen.sort((a, b) -> b.optInt("id") - a.optInt("id"));
			int size = Integer.parseInt(r.param("PageSize")), page = Integer.parseInt(r.param("CurrentPage"));
			JSONArray rows = new JSONArray();
			for (int i = (page - 1) * size; i < Math.min(chosen.size(), page * size); i++) {
				JSONObject o = chosen.get(i);
				JSONArray items = new JSONArray();
				for (int k = 0; k < o.getJSONArray("items").length(); k++)
					items.put(line(o.getJSONArray("items").getJSONObject(k), o, false));
				rows.put(new JSONObject().put("id", o.getInt("id")).put("shopName", o.optString("shop"))
						.put("statusText", statusText(o.getInt("status"))).put("sellerUid", o.opt("seller"))
						.put("price", new JSONObject().put("text", money(o.getDouble("payable"))))
						.put("orderItems", items).put("actions", actions(o, true)));
			}
			return StubServer.ok().put("orders", rows).put("total", chosen.size());
		});
		server.on("/weshop/order/WsOrderDetail", r -> {
			JSONObject o = order(server, r);
			if (o == null)
				return StubServer.fail("No such order");
			JSONArray items = new JSONArray();
			int count = 0;
			double total = 0;
			for (int k = 0; k < o.getJSONArray("items").length(); k++) {
				JSONObject item = o.getJSONArray("items").getJSONObject(k);
				items.put(line(item, o, true));
				count += item.getInt("count");
				total += item.getDouble("price") * item.getInt("count");
			}
			items.put(new JSONObject());
			return StubServer.ok().put("items", items).put("actions", actions(o, false))
					.put("summary", new JSONObject().put("totalCount", String.valueOf(count)).put("totalPrice", money(total))
							.put("freight", money(o.optDouble("freight"))))
					.put("total", new JSONObject().put("discount", money(o.optDouble("discount")))
							.put("payable", money(o.getDouble("payable"))));
		});
		// Without Parcel: the order's parcels as tabs; with it, that parcel's tracking, newest first.
		server.on("/weshop/order/WsOrderLogistic", r -> {
			JSONObject o = order(server, r);
			if (o == null)
				return StubServer.fail("No such order");
			JSONArray parcels = o.optJSONArray("parcels") == null ? new JSONArray() : o.getJSONArray("parcels");
			if (parcels.length() == 0)
				return StubServer.fail("This order has not been shipped");
			JSONObject data = new JSONObject();
			if (r.param("Parcel").isEmpty()) {
				JSONArray tabs = new JSONArray();
				for (int i = 0; i < parcels.length(); i++)
					tabs.put(new JSONObject().put("type", 234).put("title", parcels.getJSONObject(i).getString("name"))
							.put("actionParam", "&OID=" + o.getInt("id") + "&Parcel=" + i));
				data.put("parcels", tabs);
			} else {
				JSONArray tracking = parcels.getJSONObject(Integer.parseInt(r.param("Parcel"))).getJSONArray("tracking");
				List<JSONObject> entries = new ArrayList<JSONObject>();
				for (int i = 0; i < tracking.length(); i++)
					entries.add(tracking.getJSONObject(i));
				entries.sort((a, b) -> b.optString("time").compareTo(a.optString("time")));
				data.put("entries", new JSONArray(entries));
			}
			return StubServer.ok().put("data", data);
		});
		server.on("/weshop/pic/WsPicUpload", r -> {
			byte[] data = Base64.getDecoder().decode(r.param("Pic"));
			if (data.length == 0)
				return StubServer.fail("No picture");
			synchronized (pics) {
				String id = String.valueOf(pics.size() + 1);
				pics.add(id);
				return StubServer.ok().put("picId", id);
			}
		});
		StubServer.Endpoint evaluate = r -> {
			JSONObject o = order(server, r);
			if (o == null)
				return StubServer.fail("No such order");
			if (o.getInt("status") != SHIPPED && o.getInt("status") != TO_EVALUATE)
				return StubServer.fail("This order can not be evaluated now");
			JSONArray ids = new JSONArray();
			for (String id : r.param("PicIds").split(","))
				synchronized (pics) {
					if (!id.isEmpty() && !pics.contains(id))
						return StubServer.fail("Unknown picture " + id);
					if (!id.isEmpty())
						ids.put(id);
				}
			if (r.param("msg").isEmpty() || ids.length() == 0)
				return StubServer.fail("Write a few words and add a photo");
			synchronized (server) {
				add(o, "evaluations", new JSONObject().put("msg", r.param("msg")).put("pics", ids).put("itemId", r.param("itemid")));
				o.put("status", DONE);
			}
			return StubServer.status(true, "Thank you");
		};
		server.on("/weshop/order/WsOrderFinish", evaluate);
		server.on("/weshop/order/WsOrderEvaluate", evaluate);
		server.on("/weshop/order/WsOrderArgue", r -> {
			JSONObject o = order(server, r);
			if (o == null)
				return StubServer.fail("No such order");
			if (r.param("msg").trim().isEmpty())
				return StubServer.fail("Tell us what went wrong");
			synchronized (server) {
				add(o, "disputes", new JSONObject().put("msg", r.param("msg")));
				o.put("status", DISPUTED);
			}
			return StubServer.status(true, "We will look into it");
		});
	}

	private static void add(JSONObject o, String key, JSONObject value) throws Exception {
		if (!o.has(key))
			o.put(key, new JSONArray());
		o.getJSONArray(key).put(value);
	}

	static String user(StubServer.Request r) {
		return r.session == null || r.session.user.isEmpty() ? null : r.session.user;
	}

	/** The orders of the request's user. */
	static List<JSONObject> orders(StubServer server, StubServer.Request r) throws Exception {
		List<JSONObject> mine = new ArrayList<JSONObject>();
		synchronized (server) {
			JSONArray all = server.seed.getJSONArray("orders");
			for (int i = 0; i < all.length(); i++)
				if (all.getJSONObject(i).getString("user").equals(user(r)))
					mine.add(all.getJSONObject(i));
		}
		return mine;
	}

	/** The user's order that OID names, or null. */
	private static JSONObject order(StubServer server, StubServer.Request r) throws Exception {
		for (JSONObject o : orders(server, r))
			if (String.valueOf(o.getInt("id")).equals(r.param("OID")))
				return o;
		return null;
	}

	private static JSONObject line(JSONObject item, JSONObject o, boolean detail) throws Exception {
		JSONObject line = new JSONObject().put("itemId", item.getInt("itemId")).put("orderId", o.getInt("id"))
				.put("imageUrl", item.optString("pic")).put("name", item.getString("name")).put("count", item.getInt("count"));
		if (!detail)
			return line;
		JSONArray actions = new JSONArray();
		String param = "&OID=" + o.getInt("id") + "&itemid=" + item.getInt("itemId");
		if (o.getInt("status") == TO_EVALUATE)
			actions.put(action(245, "Evaluate", param).put("isOrder", true)).put(action(236, "Dispute", param));
		return line.put("product", new JSONObject().put("action", action(10, item.getString("name"), "").put("actionId", 20)
				.put("sourceId", "1"))).put("spec", money(item.getDouble("price"))).put("badge", item.optString("badge"))
				.put("status", new JSONObject().put("label", statusText(o.getInt("status")))).put("actions", actions);
	}

	/** What can be done with the order now; a row also offers its detail. */
	private static JSONArray actions(JSONObject o, boolean row) throws Exception {
		String oid = "&OID=" + o.getInt("id");
		JSONObject detail = action(233, "Details", "").put("sourceId", String.valueOf(o.getInt("id")));
		JSONArray actions = new JSONArray();
		switch (o.getInt("status")) {
		case SHIPPED:
			return actions.put(action(234, "Logistics", oid)).put(action(244, "Confirm receipt", oid));
		case TO_EVALUATE:
			return actions.put(action(245, "Evaluate", oid).put("isOrder", true)).put(action(236, "Dispute", oid));
		case TO_SHIP:
			return row ? actions.put(detail).put(action(236, "Dispute", oid)) : actions.put(action(236, "Dispute", oid));
		default:
			return row ? actions.put(detail) : actions;
		}
	}

	private static JSONObject action(int type, String title, String param) throws Exception {
		return new JSONObject().put("type", type).put("title", title).put("actionParam", param);
	}

	static String statusText(int status) {
		switch (status) {
		case TO_PAY:
			return "To pay";
		case TO_SHIP:
			return "To ship";
		case SHIPPED:
			return "Shipped";
		case TO_EVALUATE:
			return "To evaluate";
		case DISPUTED:
			return "In dispute";
		default:
			return "Completed";
		}
	}

	private static String money(double value) {
		return String.format("¥%.2f", value);
	}
}
