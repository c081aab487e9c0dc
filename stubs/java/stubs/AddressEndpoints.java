/*
 * STAND-IN SERVER: receiver addresses and the region tree. Each signed-in user's receivers are
 * kept in seed.json's "receivers" (by user name), one of them the default; a new or changed one
 * must name a province, its city and that city's district (seed "cities": parent id -> places,
 * 1 = the provinces), a street, a name, an 11-digit mobile number and a postcode.
 */
package stubs;

import org.json.JSONArray;
import org.json.JSONObject;

final class AddressEndpoints {
	private static int nextId = 100;

	private AddressEndpoints() {
	}

	static void register(final StubServer server) throws Exception {
		final JSONObject cities = server.seed.getJSONObject("cities");
		server.on("/weshop/user/WsCityList", r -> {
			JSONArray places = cities.optJSONArray(r.param("ParentID"));
			return StubServer.ok().put("hasSubCities", places != null && places.length() > 0)
					.put("cities", places == null ? new JSONArray() : places);
		});
		server.on("/weshop/user/WsReceiverList", r -> {
			synchronized (server) {
				return r.session == null ? StubServer.fail("Not signed in") : StubServer.ok().put("items", receivers(server, r));
			}
		});
		server.on("/weshop/user/WsReceiverAdd", r -> save(server, cities, r, null));
		server.on("/weshop/user/WsReceiverSave", r -> save(server, cities, r, r.param("ReceiverId")));
	}

	private static JSONArray receivers(StubServer server, StubServer.Request r) throws Exception {
		JSONObject all = server.seed.getJSONObject("receivers");
		if (!all.has(r.session.user))
			all.put(r.session.user, new JSONArray());
		return all.getJSONArray(r.session.user);
	}

	/** The place with the id under the parent, or null. */
	private static JSONObject place(JSONObject cities, int parent, String id) throws Exception {
		JSONArray places = cities.optJSONArray(String.valueOf(parent));
		for (int i = 0; places != null && i < places.length(); i++)
			if (String.valueOf(places.getJSONObject(i).getInt("id")).equals(id))
				return places.getJSONObject(i);
		return null;
	}

	/** Adds a receiver (id null) or changes the user's receiver with that id. */
	private static JSONObject save(StubServer server, JSONObject cities, StubServer.Request r, String id) throws Exception {
		if (r.session == null)
			return StubServer.fail("Not signed in");
		JSONObject province = place(cities, 1, r.param("Province"));
		JSONObject city = province == null ? null : place(cities, province.getInt("id"), r.param("City"));
		JSONObject district = city == null ? null : place(cities, city.getInt("id"), r.param("District"));
		if (district == null)
			return StubServer.fail("Choose a province, one of its cities and one of its districts");
		for (String field : new String[] { "address", "receiverName", "mobileNumber", "postCode" })
			if (r.param(field).trim().isEmpty())
				return StubServer.fail("Missing " + field);
		if (!r.param("mobileNumber").matches("\\d{11}"))
			return StubServer.fail("The mobile number must have 11 digits");
		synchronized (server) {
			JSONArray list = receivers(server, r);
			JSONObject receiver = null;
			for (int i = 0; id != null && i < list.length(); i++)
				if (String.valueOf(list.getJSONObject(i).getInt("id")).equals(id))
					receiver = list.getJSONObject(i);
			if (id != null && receiver == null)
				return StubServer.fail("No such receiver: " + id);
			if (receiver == null)
				list.put(receiver = new JSONObject().put("id", nextId++));
			boolean isDefault = r.param("IsDefault").equals("true") || list.length() == 1;
			for (int i = 0; isDefault && i < list.length(); i++)
				list.getJSONObject(i).put("isDefault", false);
			receiver.put("isDefault", isDefault || receiver.optBoolean("isDefault"));
			receiver.put("provinceId", province.getInt("id")).put("cityId", city.getInt("id"))
					.put("districtId", district.getInt("id")).put("address", r.param("address"))
					.put("receiverName", r.param("receiverName")).put("mobileNumber", r.param("mobileNumber"))
					.put("postCode", r.param("postCode")).put("fullAddress", province.getString("name") + " "
							+ city.getString("name") + " " + district.getString("name") + " " + r.param("address"));
			return StubServer.ok().put("receiverId", receiver.getInt("id"));
		}
	}
}
