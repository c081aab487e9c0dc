/*
 * STAND-IN SERVER: the content lists' endpoints. It pages the seed's lists ("lists" key), narrows
 * them by tag, category (TargetID), tab or navigation entry, removes an entry, and serves module
 * pages and the personal-centre rows. Its menu entries are added to the home content.
 */
package stubs;

import org.json.JSONArray;
import org.json.JSONObject;

final class ListEndpoints {
	/** Query parameter -> the entry key it must equal, when given and not empty. */
	private static final String[][] FILTERS = { { "Tag", "tag" }, { "TargetID", "category" }, { "Tab", "tab" },
			{ "Nav", "nav" } };

	private ListEndpoints() {
	}

	static void register(final StubServer server) throws Exception {
		final JSONObject seed = server.seed.getJSONObject("lists");
		// The lists' entries go into the home menu, before its last row (which shows "Options").
		server.addToHomeMenu(seed.getJSONArray("menu"));

		server.on("/list/ContentList", r -> {
			JSONObject list = seed.getJSONObject("lists").optJSONObject(r.param("SourceID"));
			if (list == null)
				return StubServer.fail("No such list: " + r.param("SourceID"));
			if (list.has("closed")) {
				JSONObject answer = StubServer.fail(list.getString("closed"));
				answer.getJSONObject("StatusInfo").put("actions", list.getJSONArray("actions"));
				return answer;
			}
			JSONArray chosen = new JSONArray();
			String key = list.has("images") ? "images" : "items";
			JSONArray all = list.getJSONArray(key);
			for (int i = 0; i < all.length(); i++) {
				JSONObject entry = all.getJSONObject(i);
				boolean keep = true;
				for (String[] f : FILTERS)
					keep &= r.param(f[0]).isEmpty() || r.param(f[0]).equals(entry.optString(f[1]));
				if (keep)
					chosen.put(entry);
			}
			JSONObject answer = page(chosen, list.getInt("pageSize"), r.param("CurrentPage"), key, "pageInfo");
			return answer.put("title", list.getString("title")).put("navigation", list.optJSONArray("navigation") == null
					? new JSONArray() : list.getJSONArray("navigation"));
		});
		// Removes from the list the entry whose first action has the source ItemID.
		server.on("/list/RemoveItem", r -> {
			JSONObject list = seed.getJSONObject("lists").optJSONObject(r.param("SourceID"));
			JSONArray all = list == null ? new JSONArray() : list.optJSONArray("items");
			for (int i = 0; all != null && i < all.length(); i++) {
				JSONArray actions = all.getJSONObject(i).optJSONArray("actions");
				if (actions != null && actions.length() > 0
						&& actions.getJSONObject(0).optString("sourceId").equals(r.param("ItemID"))) {
					all.remove(i);
					return StubServer.ok();
				}
			}
			return StubServer.fail("No such entry: " + r.param("ItemID"));
		});
		server.on("/list/PersonalCenter", r -> {
			JSONArray rows = seed.getJSONObject("rows").optJSONArray(r.param("ListID"));
			if (rows == null)
				return StubServer.fail("No such list: " + r.param("ListID"));
			return page(rows, Integer.parseInt(r.param("PageSize")), r.param("CurrentPage"), "items", "paging");
		});
		// A page that does not exist answers 404.
		server.on("/module/Page", r -> {
			JSONObject page = seed.getJSONObject("modules").optJSONObject(r.param("PageID"));
			return page == null ? null : new JSONObject(page.toString()).put("StatusInfo", StubServer.ok().get("StatusInfo"));
		});
	}

	/** The page (1-based, clamped) of the entries under key, with its page info under infoKey. */
	static JSONObject page(JSONArray entries, int size, String pageParam, String key, String infoKey) throws Exception {
		int count = Math.max(1, (entries.length() + size - 1) / size);
		int page = Math.min(count, Math.max(1, pageParam.isEmpty() ? 1 : Integer.parseInt(pageParam)));
		JSONArray slice = new JSONArray();
		for (int i = (page - 1) * size; i < Math.min(entries.length(), page * size); i++)
			slice.put(entries.get(i));
		return StubServer.ok().put(key, slice)
				.put(infoKey, new JSONObject().put("page", page).put("pageCount", count).put("total", entries.length()));
	}
}
