/*
 * STAND-IN SERVER: the shop's endpoints. Shops, their items and product pages come from seed.json
 * "shop": a shop's home, its items searched by category, tag and keywords (paged), an item's detail
 * with its latest comments (from the comment endpoints' store), and product pages (content viewType 2, "&ItemID=") in place of the content endpoint's articles.
 */
package stubs;

import org.json.JSONArray;
import org.json.JSONObject;

final class ShopEndpoints {
	private ShopEndpoints() {
	}

	static void register(final StubServer server) throws Exception {
		final JSONObject seed = server.seed.getJSONObject("shop");
		server.addToHomeMenu(seed.getJSONArray("menu"));

		server.on("/weshop/shop/wsindex", r -> {
			JSONObject shop = seed.getJSONObject("shops").optJSONObject(r.param("shopId"));
			return shop == null ? StubServer.fail("No such shop") : copy(shop, StubServer.ok());
		});
		// The shop's items in the category (0 = any), with the tag and the keywords, newest first.
		server.on("/weshop/shop/WsSearchItems", r -> {
			JSONArray found = new JSONArray();
			JSONArray items = seed.getJSONArray("items");
			String keywords = r.param("keywords").toLowerCase();
			for (int i = 0; i < items.length(); i++) {
				JSONObject item = items.getJSONObject(i);
				if (item.getString("shopId").equals(r.param("shopId"))
						&& ("0".equals(r.param("cid")) || r.param("cid").equals(item.getString("cid")))
						&& (r.param("tag").isEmpty() || item.getJSONArray("tags").toString().contains("\"" + r.param("tag") + "\""))
						&& item.getString("title").toLowerCase().contains(keywords))
					found.put(row(item));
			}
			return ListEndpoints.page(found, Integer.parseInt(r.param("PageSize")), r.param("CurrentPage"), "items", "paging");
		});
		server.on("/weshop/item/WsItemDetail", r -> {
			JSONObject item = item(seed, r.param("itemId"));
			if (item == null)
				return StubServer.fail("This item is gone");
			JSONObject shop = seed.getJSONObject("shops").getJSONObject(item.getString("shopId"));
			JSONArray related = new JSONArray();
			for (int i = 0; i < item.getJSONArray("related").length(); i++) {
				JSONObject other = item(seed, item.getJSONArray("related").getString(i));
				related.put(row(other).put("image", other.getJSONArray("photos").get(0))
						.put("price", other.getString("price")));
			}
			// Its latest comments, as the comment list serves them.
			JSONObject comments = (JSONObject) server.endpoint("/weshop/item/WsItemComments").handle(new StubServer.Request(
					r.path, java.util.Map.of("ItemID", item.getString("id"), "CurrentPage", "1", "PageSize", "3"), r.session));
			return copy(item, StubServer.ok()).put("relatedItems", related).put("comments", comments.getJSONArray("items"))
					.put("shop", new JSONObject().put("id", shop.getLong("id")).put("name", shop.getString("name"))
							.put("ownerUid", shop.getLong("ownerUid")).put("contactUid", shop.getLong("contactUid"))
							.put("image", shop.getString("logo")).put("action", shop.getJSONObject("action")))
					.put("pictures", shop.getJSONArray("pictures"));
		});
		// A product page when ItemID is given; any other content page as the content endpoint has it.
		final StubServer.Endpoint contentPage = server.endpoint("/content/Page");
		server.on("/content/Page", r -> {
			if (r.param("ItemID").isEmpty())
				return contentPage.handle(r);
			JSONObject product = seed.getJSONObject("products").optJSONObject(r.param("ItemID"));
			return product == null ? null : StubServer.ok().put("title", product.getString("title"))
					.put("html", "").put("pageCount", 1).put("layout", product.getJSONObject("layout"));
		});
	}

	private static JSONObject item(JSONObject seed, String id) throws Exception {
		JSONArray items = seed.getJSONArray("items");
		for (int i = 0; i < items.length(); i++)
			if (items.getJSONObject(i).getString("id").equals(id))
				return items.getJSONObject(i);
		return null;
	}

	/** An item as a row of the shop's list: image, title, price and the action that opens it. */
	private static JSONObject row(JSONObject item) throws Exception {
		return new JSONObject().put("images", new JSONArray().put(item.getJSONArray("photos").get(0)))
				.put("title", item.getString("title")).put("price", new JSONObject().put("text", item.getString("price")))
				.put("action", new JSONObject().put("type", 221).put("actionParam", "&itemId=" + item.getString("id"))
						.put("title", item.getString("title")));
	}

	private static JSONObject copy(JSONObject from, JSONObject to) throws Exception {
		for (java.util.Iterator<String> keys = from.keys(); keys.hasNext();) {
			String key = keys.next();
			to.put(key, from.get(key));
		}
		return to;
	}
}
