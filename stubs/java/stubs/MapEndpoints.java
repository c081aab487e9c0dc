/*
 * STAND-IN SERVER: the maps' and nearby shops' endpoints. Shops come from seed.json "maps"
 * "shops": a page of them for a district (0 = all) and keyword, nearest to the request's location
 * first, a shop's detail and its web page. The stores shown on the maps join the content lists,
 * and the menu entries join the home content.
 */
package stubs;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class MapEndpoints {
	private MapEndpoints() {
	}

	static void register(final StubServer server) throws Exception {
		final JSONObject maps = server.seed.getJSONObject("maps");
		server.seed.getJSONObject("lists").getJSONObject("lists").put("stores", maps.getJSONObject("stores"));
		server.addToHomeMenu(maps.getJSONArray("menu"));

		server.on("/weshop/shoploc/wsloclist", r -> {
			int city = Integer.parseInt(r.param("cityId"));
			if (city != 0 && !maps.getJSONObject("districts").has(r.param("cityId")))
				return StubServer.fail("No such district: " + city);
			String keyword = r.param("keyword").toLowerCase();
			List<JSONObject> found = new ArrayList<JSONObject>();
			JSONArray shops = maps.getJSONArray("shops");
			for (int i = 0; i < shops.length(); i++) {
				JSONObject shop = shops.getJSONObject(i);
				if ((city == 0 || shop.getInt("city") == city) && (shop.getString("name") + " " + shop.getString("address")
						+ " " + shop.getString("tag")).toLowerCase().contains(keyword))
					found.add(shop);
			}
			String[] here = r.param("location").split(",");
			if (here.length == 2)
				found.sort((a, b) -> Double.compare(distance(a, here), distance(b, here)));
			int size = Integer.parseInt(r.param("pageSize"));
			int count = Math.max(1, (found.size() + size - 1) / size);
			int page = Integer.parseInt(r.param("pageIndex"));
			if (page < 1 || page > count)
				return StubServer.fail("No such page: " + page);
			JSONArray slice = new JSONArray();
			for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++)
				slice.put(new JSONObject(found.get(i).toString()).put("imageUrl", server.baseUrl + found.get(i).getString("imageUrl")));
			return StubServer.ok().put("shops", slice).put("paging", new JSONObject().put("pageIndex", page).put("pageCount", count));
		});
		server.on("/weshop/shoploc/wslocdetails", r -> {
			JSONObject shop = shop(maps, r.param("locId"));
			if (shop == null)
				return StubServer.fail("No such shop");
			return StubServer.ok().put("detail", new JSONObject().put("name", shop.getString("name"))
					.put("logoUrl", server.baseUrl + shop.getString("imageUrl")).put("hours", shop.getString("openHours"))
					.put("address", shop.getString("address")).put("description", shop.getString("description"))
					.put("phone", shop.getString("phone")).put("tag", shop.getString("tag"))
					.put("discountType", shop.getInt("discountType"))
					.put("webUrl", server.baseUrl + "/weshop/shoploc/wslocpage.aspx?locId=" + shop.getInt("id")));
		});
		server.on("/weshop/shoploc/wslocpage", r -> {
			JSONObject shop = shop(maps, r.param("locId"));
			return shop == null ? null : "<html><body><h1>" + shop.getString("name") + "</h1><p>"
					+ shop.getString("description") + "</p></body></html>";
		});
	}

	private static JSONObject shop(JSONObject maps, String id) throws Exception {
		JSONArray shops = maps.getJSONArray("shops");
		for (int i = 0; i < shops.length(); i++)
			if (String.valueOf(shops.getJSONObject(i).getInt("id")).equals(id))
				return shops.getJSONObject(i);
		return null;
	}

	/** The squared distance in degrees from the shop to "latitude,longitude". */
	private static double distance(JSONObject shop, String[] here) {
		double dLat = shop.optDouble("latitude") - Double.parseDouble(here[0]);
		double dLng = shop.optDouble("longitude") - Double.parseDouble(here[1]);
		return dLat * dLat + dLng * dLng;
	}
}
