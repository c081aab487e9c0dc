/*
 * STAND-IN SERVER: conversations and friends' news (seed "messages"). Each signed-in user starts
 * with the seed's conversations and its filler, their messages timed back from that moment; the
 * latest conversations come newest first with their unread counts, a chat's history newest first
 * (opening it marks it read; each sender named by the user id that home pages take), a sent message
 * is stored with its time, and friends' news is paged.
 * Its menu entry is added to the home content.
 */
package stubs;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class MessageEndpoints {
	private MessageEndpoints() {
	}

	/** One conversation of a user: the other side, the unread count, the messages oldest first. */
	public static final class Conversation {
		public final int id;
		public final JSONObject peer;
		public int unread;
		public final List<JSONObject> messages = new ArrayList<JSONObject>();

		Conversation(int id, JSONObject peer) throws Exception {
			this.id = id;
			this.peer = peer;
			this.unread = peer.getInt("unread");
		}
	}

	/** Each user's conversations, by user name. */
	public static final Map<String, List<Conversation>> conversations = new HashMap<String, List<Conversation>>();

	static void register(final StubServer server) throws Exception {
		final JSONObject seed = server.seed.getJSONObject("messages");
		server.addToHomeMenu(seed.getJSONArray("menu"));

		server.on("/weshop/user/WsMsgLast", r -> {
			synchronized (conversations) {
				List<Conversation> all = of(server, seed, r);
				if (all == null)
					return StubServer.fail("Not signed in");
				List<Conversation> sorted = new ArrayList<Conversation>(all);
				sorted.sort(Comparator.comparing((Conversation c) -> c.messages.get(c.messages.size() - 1).optString("time")).reversed());
				JSONArray rows = new JSONArray();
				for (Conversation c : sorted) {
					JSONObject lastMessage = c.messages.get(c.messages.size() - 1);
					rows.put(new JSONObject().put("id", c.id).put("title", c.peer.getString("title"))
							.put("subtitle", lastMessage.getString("title")).put("time", lastMessage.getString("time"))
							.put("avatarUrl", c.peer.getString("avatarUrl")).put("unreadCount", c.unread)
							.put("action", new JSONObject().put("type", 251).put("sourceId", String.valueOf(c.id))
									.put("title", c.peer.getString("title"))));
				}
				return ListEndpoints.page(rows, Integer.parseInt(r.param("PageSize")), r.param("CurrentPage"), "items", "pageInfo");
			}
		});
		server.on("/weshop/user/WsMsgHistory", r -> {
			synchronized (conversations) {
				Conversation c = conversation(server, seed, r);
				if (c == null)
					return StubServer.fail("No such conversation");
				c.unread = 0;
				int size = Integer.parseInt(r.param("PageSize"));
				int page = Integer.parseInt(r.param("CurrentPage"));
				int count = c.messages.size();
				JSONArray items = new JSONArray();
				JSONArray attachments = new JSONArray();
				JSONArray known = seed.getJSONArray("attachments");
				for (int i = count - 1 - (page - 1) * size; i >= Math.max(0, count - page * size); i--) {
					JSONObject m = c.messages.get(i);
					items.put(m);
					for (int k = 0; k < known.length(); k++)
						if (known.getJSONObject(k).getInt("id") == m.optInt("attachmentId"))
							attachments.put(known.get(k));
				}
				String oldest = items.length() == 0 ? "" : items.getJSONObject(items.length() - 1).getString("time");
				return StubServer.ok().put("items", items).put("attachments", attachments).put("pager",
						new JSONObject().put("page", page).put("pageCount", (count + size - 1) / size).put("lastTime", oldest));
			}
		});
		server.on("/weshop/user/WsMsgAdd", r -> {
			synchronized (conversations) {
				Conversation c = conversation(server, seed, r);
				if (c == null)
					return StubServer.fail("No such conversation");
				if (r.param("Msg").trim().isEmpty())
					return StubServer.fail("Write a message first");
				String now = format(System.currentTimeMillis());
				JSONObject m = new JSONObject().put("id", c.messages.size() + 1).put("title", r.param("Msg"))
						.put("isSelf", true).put("time", now).put("sendTime", now).put("senderId", String.valueOf(server.uid(r.session.user)));
				c.messages.add(m);
				return StubServer.ok().put("data", m);
			}
		});
		server.on("/weshop/user/WsFriendDynamic", r -> {
			JSONObject answer = ListEndpoints.page(seed.getJSONArray("dynamics"), Integer.parseInt(r.param("PageSize")),
					r.param("CurrentPage"), "items", "pageInfo");
			JSONObject info = (JSONObject) answer.remove("pageInfo");
			return answer.put("page", new JSONObject().put("current", info.getInt("page")).put("total", info.getInt("pageCount")));
		});
	}

	/** The signed-in user's conversations, made from the seed on first use; null when signed out. */
	private static List<Conversation> of(StubServer server, JSONObject seed, StubServer.Request r) throws Exception {
		if (r.session == null || r.session.user.equals(""))
			return null;
		List<Conversation> all = conversations.get(r.session.user);
		if (all == null) {
			all = new ArrayList<Conversation>();
			long start = System.currentTimeMillis();
			JSONArray peers = seed.getJSONArray("conversations");
			for (int i = 0; i < peers.length(); i++)
				all.add(start(server, r.session.user, all.size() + 1, peers.getJSONObject(i), start));
			JSONObject filler = seed.getJSONObject("filler");
			for (int i = 1; i <= filler.getInt("count"); i++) {
				JSONObject peer = new JSONObject(filler.getJSONObject("conversation").toString());
				all.add(start(server, r.session.user, all.size() + 1, peer.put("title", peer.getString("title") + " " + i), start - i * 60000L));
			}
			conversations.put(r.session.user, all);
		}
		return all;
	}

	/** The user's conversation with the peer's history ([minutes before start, from the user, text, attachment]). */
	private static Conversation start(StubServer server, String user, int id, JSONObject peer, long start) throws Exception {
		Conversation c = new Conversation(id, peer);
		JSONArray history = peer.getJSONArray("history");
		for (int i = history.length() - 1; i >= 0; i--) {
			JSONArray h = history.getJSONArray(i);
			boolean self = h.getInt(1) == 1;
			c.messages.add(new JSONObject().put("id", c.messages.size() + 1).put("title", h.getString(2)).put("isSelf", self)
					.put("time", format(start - h.getLong(0) * 60000L)).put("attachmentId", h.optInt(3))
					.put("avatarUrl", self ? "/img/me.png" : peer.getString("avatarUrl")).put("senderId", String.valueOf(server.uid(self ? user : peer.getString("title")))));
		}
		return c;
	}

	private static Conversation conversation(StubServer server, JSONObject seed, StubServer.Request r) throws Exception {
		List<Conversation> all = of(server, seed, r);
		if (all != null)
			for (Conversation c : all)
				if (String.valueOf(c.id).equals(r.param("ConvID")))
					return c;
		return null;
	}

	private static String format(long millis) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new java.util.Date(millis));
	}
}
