/*
 * STAND-IN SERVER: baskets, order carts, freight, submit and the payment check. A cart ("buy now": SkuID,
 * BuyCount) holds seed "cartItems" and the shop's items (seed "shop", by their skuId, sold by their
 * shop's owner) grouped by their seller (seed "sellers": the seller's shop and coupons, each group offered
 * those whose condition its goods meet, as the order form's figures and the submit count them); freight is
 * the receiver's province's rate (seed "freightRates": first kg and each kg after) on each seller's
 * weight; a submit makes one order per seller in seed "orders" (the shape the orders stand-in reads,
 * to pay), with the chosen coupon's discount and the buyer's note. An order's "paid" (and "to ship")
 * is set only by /pay/PayNotify, which the billing stand-in calls when a test makes it answer paid.
 * An order form's figures come from the item, its seller's coupons and seed "promotions".
 */
package stubs;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

final class CartEndpoints {
	/** Carts by id: user, items [{skuId, count}]. */
	private static final Map<String, JSONObject> carts = new HashMap<String, JSONObject>();

	private CartEndpoints() {
	}

	static void register(final StubServer server) throws Exception {
		final JSONObject skus = server.seed.getJSONObject("cartItems");
		final JSONObject sellers = server.seed.getJSONObject("sellers");
		JSONObject shop = server.seed.getJSONObject("shop");
		for (int i = 0; i < shop.getJSONArray("items").length(); i++) {
			JSONObject item = shop.getJSONArray("items").getJSONObject(i);
			skus.put(item.getString("skuId"), new JSONObject().put("name", item.getString("title")).put("price", item.getDouble("price"))
					.put("stock", item.getInt("stock")).put("weight", item.getDouble("weight")).put("spec", item.getString("params"))
					.put("pic", item.getJSONArray("photos").get(0))
					.put("sellerId", shop.getJSONObject("shops").getJSONObject(item.getString("shopId")).getLong("ownerUid")));
		}
		server.on("/weshop/order/WsOrderCart", r -> {
			JSONObject sku = skus.optJSONObject(r.param("SkuID"));
			if (r.session == null)
				return StubServer.fail("Not signed in");
			if (sku == null)
				return StubServer.fail("No such item: " + r.param("SkuID"));
			int count = Integer.parseInt("0" + r.param("BuyCount").replaceAll("\\D", ""));
			if (count < 1 || count > sku.getInt("stock"))
				return StubServer.fail("Only 1 to " + sku.getInt("stock") + " can be bought");
			JSONObject cart = new JSONObject().put("user", r.session.user).put("items",
					new JSONArray().put(new JSONObject().put("skuId", r.param("SkuID")).put("count", count)));
			String id = UUID.randomUUID().toString().substring(0, 8);
			JSONObject answer = StubServer.ok().put("cartId", id).put("orderIdentity", UUID.randomUUID().toString())
					.put("action", new JSONObject().put("type", 100).put("title", "Continue shopping"));
			synchronized (server) {
				carts.put(id, cart);
				JSONArray receivers = server.seed.getJSONObject("receivers").optJSONArray(r.session.user);
				for (int i = 0; receivers != null && i < receivers.length(); i++)
					if (receivers.getJSONObject(i).optBoolean("isDefault"))
						answer.put("hasReceiver", true).put("receiver", receivers.getJSONObject(i));
			}
			JSONArray groups = new JSONArray();
			for (Object g : groups(cart, skus).values()) {
				JSONObject group = (JSONObject) g;
				JSONObject seller = sellers.getJSONObject(group.getString("sellerId"));
				JSONArray coupons = new JSONArray().put(new JSONObject().put("id", 0).put("type", 0)
						.put("amount", new JSONObject().put("value", "0")));
				JSONArray offered = seller.getJSONArray("coupons");
				double goods = goods(group);
				for (int i = 0; i < offered.length(); i++) {
					JSONObject c = offered.getJSONObject(i);
					if (goods < c.optDouble("condition", 0))
						continue;
					String off = c.getString("discount");
					coupons.put(new JSONObject().put("id", c.getInt("id")).put("type", c.getInt("type"))
							.put("amount", new JSONObject().put("value", off)).put("discount", new JSONObject().put("amount", off))
							.put("condition", new JSONObject().put("amount", c.optString("condition"))));
				}
				groups.put(group.put("shopName", shopName(server, seller)).put("coupons", coupons));
			}
			return answer.put("groups", groups);
		});
		server.on("/weshop/order/WsOrderCartAmount", r -> {
			JSONObject cart = cart(r);
			if (cart == null)
				return StubServer.fail("No such cart");
			int count = Integer.parseInt(r.param("Count"));
			JSONArray items = cart.getJSONArray("items");
			for (int i = 0; i < items.length(); i++)
				if (items.getJSONObject(i).getString("skuId").equals(r.param("SkuID"))) {
					if (count < 1 || count > skus.getJSONObject(r.param("SkuID")).getInt("stock"))
						return StubServer.fail("Not in stock");
					items.getJSONObject(i).put("count", count);
				}
			return StubServer.ok();
		});
		server.on("/weshop/order/WsOrderCartYunfeiCalculator", r -> {
			JSONObject cart = cart(r);
			JSONObject receiver = receiver(server, r, r.param("receiverId"));
			if (cart == null || receiver == null)
				return StubServer.fail("No such cart or receiver");
			JSONArray entries = new JSONArray();
			for (Object g : groups(cart, skus).values()) {
				JSONObject group = (JSONObject) g;
				double freight = freight(server, group, receiver);
				JSONObject detail = freight < 0 ? new JSONObject().put("code", 0).put("message", "No delivery to this province")
						: new JSONObject().put("code", 1).put("message", "Express").put("price", new JSONObject()
								.put("amount", String.format("%.2f", freight)).put("text", String.format("¥%.2f", freight)));
				entries.put(new JSONObject().put("sellerId", group.getInt("sellerId")).put("detail", detail));
			}
			return StubServer.ok().put("entries", entries);
		});
		server.on("/weshop/order/WsOrderCartSubmit", r -> {
			JSONObject cart = cart(r);
			JSONObject receiver = receiver(server, r, r.param("ReceiverId"));
			if (cart == null)
				return StubServer.fail("No such cart");
			if (receiver == null)
				return StubServer.fail("Choose a receiver");
			StringBuilder tids = new StringBuilder();
			int index = 0;
			synchronized (server) {
				if (!server.seed.has("orders"))
					server.seed.put("orders", new JSONArray());
				JSONArray orders = server.seed.getJSONArray("orders");
				for (Object g : groups(cart, skus).values()) {
					JSONObject group = (JSONObject) g;
					double goods = goods(group);
					JSONArray items = new JSONArray();
					for (int i = 0; i < group.getJSONArray("items").length(); i++) {
						JSONObject item = group.getJSONArray("items").getJSONObject(i);
						items.put(new JSONObject().put("itemId", Integer.parseInt(item.getString("skuId")))
								.put("name", item.getString("name")).put("price", item.getDouble("price"))
								.put("count", item.getInt("count")).put("pic", item.getString("pic")));
					}
					double discount = 0;
					String couponId = r.param("counponId_" + index++);
					JSONArray offered = sellers.getJSONObject(group.getString("sellerId")).getJSONArray("coupons");
					for (int i = 0; i < offered.length(); i++) {
						JSONObject c = offered.getJSONObject(i);
						if (String.valueOf(c.getInt("id")).equals(couponId) && goods >= c.optDouble("condition", 0))
							discount = c.getDouble("discount");
					}
					double freight = Math.max(0, freight(server, group, receiver));
					int id = 1;
					for (int i = 0; i < orders.length(); i++)
						id = Math.max(id, orders.getJSONObject(i).getInt("id") + 1);
					orders.put(new JSONObject().put("id", id).put("user", r.session.user).put("status", OrderEndpoints.TO_PAY).put("items", items)
							.put("freight", freight).put("discount", discount).put("payable", goods - discount + freight)
							.put("paid", false).put("note", r.param("sellerComment_" + group.getString("sellerId")))
							.put("receiverId", receiver.getInt("id")).put("seller", group.getInt("sellerId"))
							.put("shop", shopName(server, sellers.getJSONObject(group.getString("sellerId"))))
							.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
					tids.append(tids.length() == 0 ? "" : ",").append(id);
				}
				carts.remove(r.param("CartID"));
			}
			return StubServer.ok().put("needPay", true).put("tids", tids.toString())
					.put("payTypes", new JSONArray().put(new JSONObject().put("type", 1).put("title", "Alipay")));
		});
		// An order form's figures for an amount and a coupon: coupon and promotion as signed amounts.
		server.on("/weshop/order/WsOrderSubmitInfo", r -> {
			JSONObject sku = skus.optJSONObject(r.param("SkuID"));
			if (sku == null)
				return StubServer.fail("No such item: " + r.param("SkuID"));
			int count = Integer.parseInt(r.param("Count"));
			if (count < 1 || count > sku.getInt("stock"))
				return StubServer.fail("Only 1 to " + sku.getInt("stock") + " can be bought");
			double goods = sku.getDouble("price") * count;
			JSONArray items = new JSONArray().put(new JSONObject().put("id", 0).put("type", 0));
			String chosen = "0";
			JSONArray offered = sellers.getJSONObject(sku.getString("sellerId")).getJSONArray("coupons");
			for (int i = 0; i < offered.length(); i++) {
				JSONObject c = offered.getJSONObject(i);
				if (goods < c.optDouble("condition", 0))
					continue;
				items.put(new JSONObject().put("id", c.getInt("id")).put("type", c.getInt("type"))
						.put("discount", new JSONObject().put("amount", c.getString("discount")))
						.put("condition", new JSONObject().put("amount", c.optString("condition"))));
				if (String.valueOf(c.getInt("id")).equals(r.param("CouponID")))
					chosen = "-" + c.getString("discount");
			}
			JSONObject promotion = server.seed.getJSONObject("promotions").optJSONObject(r.param("SkuID"));
			String off = promotion != null && count >= promotion.getInt("minCount") ? "-" + promotion.getString("off") : "0";
			return StubServer.ok().put("name", sku.getString("name")).put("price", sku.getDouble("price"))
					.put("stock", sku.getInt("stock")).put("goods", goods)
					.put("coupons", new JSONObject().put("count", items.length() - 1).put("items", items)
							.put("selected", new JSONObject().put("amount", chosen)))
					.put("promotion", new JSONObject().put("selected", new JSONObject().put("amount", off)))
					.put("action", new JSONObject().put("type", 230).put("title", "Buy").put("actionParam", "&SkuID=" + r.param("SkuID")));
		});
		server.on("/weshop/order/WsOrderPayCheck", r -> {
			JSONObject order = order(server, r);
			return order == null ? StubServer.fail("No such order") : StubServer.ok().put("paid", order.getBoolean("paid"));
		});
		// A payment order for one of the user's unpaid orders, signed for the payment SDK.
		server.on("/pay/PayGet", r -> {
			JSONObject order = order(server, r);
			if (order == null || order.getBoolean("paid"))
				return StubServer.fail("No unpaid order " + r.param("TID"));
			return StubServer.ok().put("orderId", r.param("TID")).put("sign", "stand-in-" + r.param("PayType"));
		});
		// Each user's basket, starting as seed "basket"; Count 0 takes an item out.
		final Map<String, JSONArray> baskets = new HashMap<String, JSONArray>();
		server.on("/weshop/order/WsCartList", r -> basket(baskets, server, skus, r, null));
		server.on("/weshop/order/WsCartChange", r -> basket(baskets, server, skus, r, r.param("SkuID")));
		// The payment service's notice that an order is paid (sent by the billing stand-in).
		server.on("/pay/PayNotify", r -> {
			JSONObject order = order(server, r);
			if (order == null)
				return StubServer.fail("No such order");
			order.put("paid", true).put("status", OrderEndpoints.TO_SHIP);
			return StubServer.ok();
		});
	}

	/** The user's basket, after setting the item's amount when skuId is not null. */
	private static JSONObject basket(Map<String, JSONArray> baskets, StubServer server, JSONObject skus, StubServer.Request r,
			String skuId) throws Exception {
		if (r.session == null)
			return StubServer.fail("Not signed in");
		synchronized (baskets) {
			if (!baskets.containsKey(r.session.user))
				baskets.put(r.session.user, new JSONArray(server.seed.getJSONArray("basket").toString()));
			JSONArray basket = baskets.get(r.session.user);
			JSONArray items = new JSONArray();
			for (int i = 0; i < basket.length(); i++) {
				JSONObject entry = basket.getJSONObject(i);
				JSONObject sku = skus.getJSONObject(entry.getString("skuId"));
				if (entry.getString("skuId").equals(skuId)) {
					int count = Integer.parseInt(r.param("Count"));
					if (count < 0 || count > sku.getInt("stock"))
						return StubServer.fail("Only 1 to " + sku.getInt("stock") + " can be bought");
					entry.put("count", count);
				}
				if (entry.getInt("count") > 0)
					items.put(new JSONObject().put("skuId", entry.getString("skuId")).put("name", sku.getString("name"))
							.put("price", sku.getDouble("price")).put("stock", sku.getInt("stock")).put("count", entry.getInt("count")));
			}
			baskets.put(r.session.user, new JSONArray(items.toString()));
			return StubServer.ok().put("items", items);
		}
	}

	private static JSONObject cart(StubServer.Request r) throws Exception {
		synchronized (carts) {
			JSONObject cart = carts.get(r.param("CartID").isEmpty() ? r.param("cartId") : r.param("CartID"));
			return cart != null && r.session != null && cart.getString("user").equals(r.session.user) ? cart : null;
		}
	}

	/** The cart's items by seller: {sellerId, items [{skuId, name, price, count, stock, spec, weight, pic}]}. */
	private static Map<String, JSONObject> groups(JSONObject cart, JSONObject skus) throws Exception {
		Map<String, JSONObject> groups = new java.util.LinkedHashMap<String, JSONObject>();
		JSONArray items = cart.getJSONArray("items");
		for (int i = 0; i < items.length(); i++) {
			String skuId = items.getJSONObject(i).getString("skuId");
			JSONObject item = new JSONObject(skus.getJSONObject(skuId).toString()).put("skuId", skuId)
					.put("count", items.getJSONObject(i).getInt("count"));
			String seller = item.getString("sellerId");
			if (!groups.containsKey(seller))
				groups.put(seller, new JSONObject().put("sellerId", item.getInt("sellerId")).put("items", new JSONArray()));
			groups.get(seller).getJSONArray("items").put(item);
		}
		return groups;
	}

	private static String shopName(StubServer server, JSONObject seller) throws Exception {
		return server.seed.getJSONObject("shop").getJSONObject("shops").getJSONObject(seller.getString("shopId")).getString("name");
	}

	/** The signed-in user's receiver with the id, or null. */
	private static JSONObject receiver(StubServer server, StubServer.Request r, String id) throws Exception {
		synchronized (server) {
			JSONArray list = r.session == null ? null : server.seed.getJSONObject("receivers").optJSONArray(r.session.user);
			for (int i = 0; list != null && i < list.length(); i++)
				if (String.valueOf(list.getJSONObject(i).getInt("id")).equals(id))
					return list.getJSONObject(i);
			return null;
		}
	}

	/** The group's goods: each item's price times its amount. */
	private static double goods(JSONObject group) throws Exception {
		double goods = 0;
		for (int i = 0; i < group.getJSONArray("items").length(); i++)
			goods += group.getJSONArray("items").getJSONObject(i).getDouble("price") * group.getJSONArray("items").getJSONObject(i).getInt("count");
		return goods;
	}

	/** A seller's freight to the receiver's province, or -1 when it is not delivered there. */
	private static double freight(StubServer server, JSONObject group, JSONObject receiver) throws Exception {
		JSONObject rate = server.seed.getJSONObject("freightRates").optJSONObject(String.valueOf(receiver.getInt("provinceId")));
		if (rate == null)
			return -1;
		double weight = 0;
		for (int i = 0; i < group.getJSONArray("items").length(); i++)
			weight += group.getJSONArray("items").getJSONObject(i).getDouble("weight") * group.getJSONArray("items").getJSONObject(i).getInt("count");
		return rate.getDouble("first") + rate.getDouble("perKg") * Math.max(0, Math.ceil(weight) - 1);
	}

	/** The signed-in user's order with the id TID, or null. */
	private static JSONObject order(StubServer server, StubServer.Request r) throws Exception {
		synchronized (server) {
			JSONArray orders = server.seed.optJSONArray("orders");
			for (int i = 0; orders != null && r.session != null && i < orders.length(); i++) {
				JSONObject order = orders.getJSONObject(i);
				if (String.valueOf(order.getInt("id")).equals(r.param("TID")) && order.getString("user").equals(r.session.user))
					return order;
			}
			return null;
		}
	}
}
