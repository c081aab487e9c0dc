/* STAND-IN SERVER: the start's endpoints (registration, home, update, logout, new messages). */
package stubs;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.UUID;

final class CoreEndpoints {
	private CoreEndpoints() {
	}

	static void register(final StubServer server) {
		// A device registers itself: a new user with a generated password, signed in.
		server.on("/passport/UserRegAuto", r -> {
			String name = "u" + (server.users.size() + 1);
			String password = UUID.randomUUID().toString().substring(0, 8);
			synchronized (server) {
				server.users.put(name, new StubServer.User(name, password));
			}
			StubServer.Session session = server.newSession(name);
			return StubServer.status(true, "Welcome").put("loginStr", session.loginStr).put("username", name)
					.put("password", password);
		});
		server.on("/home/Index", r -> {
			if (r.session == null)
				return StubServer.fail("Unknown login, please start again");
			JSONObject home = new JSONObject(server.seed.getJSONObject("home").toString());
			home.getJSONObject("splash").put("iconUrl", server.baseUrl + home.getJSONObject("splash").getString("iconUrl"));
			home.put("homeUrl", server.baseUrl + "/home/Page.aspx");
			home.put("StatusInfo", StubServer.ok().get("StatusInfo"));
			return home;
		});
		// The home page: a link for each action and each group.
		server.on("/home/Page", r -> {
			JSONObject home = server.seed.getJSONObject("home");
			StringBuilder html = new StringBuilder("<html><body><h1>Home</h1>");
			JSONArray actions = home.getJSONArray("actions");
			for (int i = 0; i < actions.length(); i++)
				html.append("<a href=\"action:").append(i).append("\">").append(actions.getJSONObject(i).getString("title")).append("</a><br>");
			JSONArray groups = home.getJSONArray("actionGroups");
			for (int i = 0; i < groups.length(); i++)
				html.append("<a href=\"actiongroup:").append(groups.getJSONObject(i).getInt("id")).append("\">")
						.append(groups.getJSONObject(i).getString("title")).append("</a><br>");
			return html.append("</body></html>").toString();
		});
		// A newer version than the app's is offered with its size and download.
		server.on("/utility/Update", r -> {
			String latest = server.seed.getString("latestVersion");
			if (compareVersions(latest, r.param("version")) <= 0)
				return StubServer.fail("You have the latest version");
			return StubServer.ok().put("version", latest).put("size", server.seed.getString("updateSize"))
					.put("downloadUrl", server.seed.getString("updateUrl"));
		});
		server.on("/weshop/login/WsUserLogout", r -> {
			if (r.session == null || r.session.user.equals(""))
				return StubServer.fail("Not signed in");
			synchronized (server) {
				r.session.user = "";
			}
			return StubServer.ok();
		});
		// The signed-in user's new messages since the last check; the check marks them read.
		server.on("/weshop/user/WsMsgNewCount", r -> {
			if (r.session == null || r.session.user.equals(""))
				return StubServer.fail("Not signed in");
			StubServer.User user = server.users.get(r.session.user);
			synchronized (server) {
				int count = user.newMessages.size();
				user.newMessages.clear();
				return StubServer.ok().put("count", count);
			}
		});
	}

	/** Compares dotted version numbers; a missing part counts as 0. */
	static int compareVersions(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int p = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0;
			int q = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
			if (p != q)
				return Integer.compare(p, q);
		}
		return 0;
	}
}
