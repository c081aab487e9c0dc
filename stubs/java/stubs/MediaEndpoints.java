/*
 * STAND-IN SERVER: the media and social pages' endpoints, from seed.json "media": a post's page and
 * its replies page by page, a person's page, an image's viewer page, what a shake finds (each
 * device gets the next find in turn), action groups by id, and the page of the in-app web view.
 * Its menu entries are added to the home content.
 */
package stubs;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

final class MediaEndpoints {
	static final int REPLIES_PER_PAGE = 5;

	private MediaEndpoints() {
	}

	static void register(final StubServer server) throws Exception {
		final JSONObject media = server.seed.getJSONObject("media");
		server.addToHomeMenu(media.getJSONArray("menu"));
		final Map<String, Integer> shakes = new HashMap<String, Integer>();

		// A post's page (WeiboID) or a person's (PersonID).
		server.on("/content/SocialPage", r -> {
			boolean post = !r.param("WeiboID").isEmpty();
			String id = post ? r.param("WeiboID") : r.param("PersonID");
			JSONObject page = media.getJSONObject(post ? "posts" : "persons").optJSONObject(id);
			if (page == null)
				return StubServer.fail(post ? "This post was removed" : "No such person");
			return StubServer.ok().put("id", id).put("title", page.getString("title")).put("html", page.getString("html"));
		});
		server.on("/weibo/Detail", r -> {
			JSONObject post = media.getJSONObject("posts").optJSONObject(r.param("WeiboID"));
			if (post == null)
				return StubServer.fail("This post was removed");
			JSONArray replies = post.getJSONArray("replies");
			int page = Integer.parseInt(r.param("CurrentPage"));
			int pages = (replies.length() + REPLIES_PER_PAGE - 1) / REPLIES_PER_PAGE;
			if (page < 1 || page > Math.max(pages, 1))
				return StubServer.fail("No such page");
			JSONArray items = new JSONArray();
			for (int i = (page - 1) * REPLIES_PER_PAGE; i < Math.min(page * REPLIES_PER_PAGE, replies.length()); i++)
				items.put(replies.get(i));
			return StubServer.ok().put("currentPage", page).put("replies",
					new JSONObject().put("items", items).put("next", page < pages ? (Object) String.valueOf(page + 1) : JSONObject.NULL));
		});
		server.on("/media/Image", r -> {
			JSONObject image = media.getJSONObject("images").optJSONObject(r.param("SourceID"));
			if (image == null)
				return StubServer.fail("No such picture");
			return StubServer.ok().put("title", image.getString("title")).put("html",
					"<html><body style=\"margin:0\"><img src=\"" + server.baseUrl + image.getString("image") + "\" width=\"100%\"></body></html>");
		});
		server.on("/media/Shake", r -> {
			JSONArray finds = media.getJSONArray("shake");
			if (finds.length() == 0)
				return StubServer.fail("Nothing found");
			int count;
			synchronized (shakes) {
				count = shakes.getOrDefault(r.param("loginstr"), 0);
				shakes.put(r.param("loginstr"), count + 1);
			}
			JSONObject find = finds.getJSONObject(count % finds.length());
			return StubServer.ok().put("title", find.getString("title")).put("actions", find.getJSONArray("actions"));
		});
		server.on("/home/ActionGroup", r -> {
			for (JSONArray groups : new JSONArray[] { server.seed.getJSONObject("home").getJSONArray("actionGroups"), media.getJSONArray("groups") })
				for (int i = 0; i < groups.length(); i++)
					if (String.valueOf(groups.getJSONObject(i).getInt("id")).equals(r.param("GroupID"))) {
						JSONObject answer = new JSONObject(groups.getJSONObject(i).toString());
						return answer.put("StatusInfo", StubServer.ok().get("StatusInfo"));
					}
			return StubServer.fail("No such group");
		});
		server.on("/media/Web", r -> media.getString("web"));
	}
}
