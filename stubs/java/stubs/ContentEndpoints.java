/*
 * STAND-IN SERVER: the content pages' endpoints. Articles come from seed.json "content": each
 * has sections (navId "" is the article itself), each section its pages in optimized and original
 * text; the web app mode's settings and page.
 */
package stubs;

import org.json.JSONArray;
import org.json.JSONObject;

final class ContentEndpoints {
	private ContentEndpoints() {
	}

	static void register(final StubServer server) throws Exception {
		final JSONObject content = server.seed.getJSONObject("content");
		// One page of an article's section, in the original text when NoOptimize is 1.
		server.on("/content/Page", r -> {
			JSONObject article = article(server, r.param("SourceID"));
			if (article == null)
				return StubServer.fail("No such article");
			JSONObject section = article.getJSONObject("sections").optJSONObject(r.param("NavID"));
			if (section == null) {
				JSONObject failed = StubServer.fail("This part of the article is gone");
				failed.getJSONObject("StatusInfo").put("actions", new JSONArray().put(new JSONObject().put("type", 10)
						.put("actionId", 20).put("sourceId", r.param("SourceID")).put("title", article.getString("title"))));
				return failed;
			}
			JSONArray pages = section.getJSONArray("1".equals(r.param("NoOptimize")) ? "original" : "optimized");
			int page = r.param("CurrentPage").isEmpty() ? 1 : Integer.parseInt(r.param("CurrentPage"));
			if (page < 1 || page > pages.length())
				return StubServer.fail("No such page");
			return StubServer.ok().put("html", pages.getString(page - 1).replace("src=\"/", "src=\"" + server.baseUrl + "/"))
					.put("pageCount", pages.length()).put("title", article.getString("title"))
					.put("orgUrl", article.getString("orgUrl")).put("actions", article.getJSONArray("actions"));
		});
		// A shared link: the article's first page for a browser.
		server.on("/content/Share", r -> {
			JSONObject article = article(server, r.param("SourceID"));
			if (article == null)
				return null;
			return "<html><body>" + article.getJSONObject("sections").getJSONObject("").getJSONArray("optimized").getString(0)
					+ "</body></html>";
		});
		server.on("/content/HtmlMode", r -> {
			JSONObject mode = content.getJSONObject("htmlMode");
			return StubServer.ok().put("url", server.baseUrl + "/content/WebApp.aspx")
					.put("showToolbar", mode.getBoolean("showToolbar")).put("autoHide", mode.getBoolean("autoHide"))
					.put("iconMode", mode.getInt("iconMode")).put("iconUrl", server.baseUrl + mode.getString("iconUrl"))
					.put("actions", mode.getJSONArray("actions"));
		});
		server.on("/content/WebApp", r -> content.getJSONObject("htmlMode").getString("html"));
	}

	/** The article with that id; an entry of a list without one of its own shows its title. */
	private static JSONObject article(StubServer server, String sourceId) throws Exception {
		JSONObject article = server.seed.getJSONObject("content").getJSONObject("articles").optJSONObject(sourceId);
		JSONObject action = article == null ? findAction(server.seed.opt("lists"), sourceId) : null;
		if (action == null)
			return article;
		JSONArray page = new JSONArray().put("<h2>" + action.getString("title") + "</h2>");
		return new JSONObject().put("title", action.getString("title")).put("orgUrl", "").put("actions", new JSONArray())
				.put("sections", new JSONObject().put("", new JSONObject().put("optimized", page).put("original", page)));
	}

	private static JSONObject findAction(Object node, String sourceId) throws Exception {
		if (node instanceof JSONArray)
			for (int i = 0; i < ((JSONArray) node).length(); i++) {
				JSONObject found = findAction(((JSONArray) node).get(i), sourceId);
				if (found != null)
					return found;
			}
		if (!(node instanceof JSONObject))
			return null;
		JSONObject object = (JSONObject) node;
		if (sourceId.equals(object.optString("sourceId", null)) && object.has("title"))
			return object;
		for (java.util.Iterator<String> keys = object.keys(); keys.hasNext();) {
			JSONObject found = findAction(object.get(keys.next()), sourceId);
			if (found != null)
				return found;
		}
		return null;
	}
}
