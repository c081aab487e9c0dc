/*
 * STAND-IN SERVER: comments on items and shops. It keeps the seed's comments ("comments": id, itemId
 * (0: on the shop itself), shopId, user, text, time, likes: the users who liked it) newest first,
 * pages an item's or a shop's comments or the signed-in user's own of them (self=1), takes new
 * comments and replies, counts each user's like once and deletes only the author's own.
 */
package stubs;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class CommentEndpoints {
	private CommentEndpoints() {
	}

	static void register(final StubServer server) throws Exception {
		final List<JSONObject> comments = new ArrayList<JSONObject>();
		JSONArray seed = server.seed.getJSONArray("comments");
		for (int i = 0; i < seed.length(); i++)
			comments.add(seed.getJSONObject(i));
		server.on("/weshop/item/WsItemComments", r -> list(server, comments, r, "itemId", "ItemID"));
		server.on("/weshop/shop/WsShopComments", r -> list(server, comments, r, "shopId", "ShopID"));
		// A new comment on the item TargetID (0: on the shop OwnerID itself), maybe a reply to ReplyID.
		server.on("/weshop/item/WsCommentPost", r -> {
			String user = user(r);
			String text = r.param("Content").trim();
			long reply = Long.parseLong(r.param("ReplyID"));
			synchronized (comments) {
				if (user.isEmpty())
					return StubServer.fail("Sign in to comment");
				if (text.isEmpty())
					return StubServer.fail("Write something first");
				if (reply != 0 && find(comments, reply) == null)
					return StubServer.fail("The comment you reply to is gone");
				long id = 1;
				for (JSONObject c : comments)
					id = Math.max(id, c.getLong("id") + 1);
				JSONObject c = new JSONObject().put("id", id).put("itemId", Long.parseLong(r.param("TargetID")))
						.put("shopId", Long.parseLong(r.param("OwnerID"))).put("user", user).put("text", text)
						.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())).put("likes", new JSONArray())
						.put("replyId", reply).put("replyUid", Long.parseLong(r.param("ReplyUID")));
				comments.add(0, c);
				return StubServer.status(true, "Posted").put("entry", shown(server, c, user));
			}
		});
		server.on("/weshop/item/WsCommentApproval", r -> {
			String user = user(r);
			synchronized (comments) {
				JSONObject c = find(comments, Long.parseLong(r.param("commentId")));
				if (c == null)
					return StubServer.fail("No such comment");
				if (user.isEmpty())
					return StubServer.fail("Sign in to like a comment");
				JSONArray likes = c.getJSONArray("likes");
				for (int i = 0; i < likes.length(); i++)
					if (likes.getString(i).equals(user))
						return StubServer.fail("You have already liked this comment");
				likes.put(user);
				return StubServer.status(true, "Thanks for your like");
			}
		});
		server.on("/weshop/item/WsCommentDelete", r -> {
			synchronized (comments) {
				JSONObject c = find(comments, Long.parseLong(r.param("commentId")));
				if (c == null)
					return StubServer.fail("No such comment");
				if (!c.getString("user").equals(user(r)))
					return StubServer.fail("You can only delete your own comments");
				comments.remove(c);
				return StubServer.status(true, "Deleted");
			}
		});
	}

	/** The page of the comments whose key equals the parameter, only the user's own with self=1. */
	private static JSONObject list(StubServer server, List<JSONObject> comments, StubServer.Request r, String key, String param)
			throws Exception {
		String user = user(r);
		boolean self = r.param("self").equals("1");
		if (self && user.isEmpty())
			return StubServer.fail("Sign in to see your comments");
		long wanted = Long.parseLong(r.param(param));
		JSONArray chosen = new JSONArray();
		synchronized (comments) {
			for (JSONObject c : comments)
				if (c.getLong(key) == wanted && (!self || c.getString("user").equals(user)))
					chosen.put(shown(server, c, user));
		}
		return ListEndpoints.page(chosen, Integer.parseInt(r.param("PageSize")), r.param("CurrentPage"), "items", "paging");
	}

	/** The comment as the app shows it to the viewer. */
	private static JSONObject shown(StubServer server, JSONObject c, String viewer) throws Exception {
		String user = c.getString("user");
		return new JSONObject().put("id", c.getLong("id")).put("authorId", server.uid(user)).put("homepageUid", server.uid(user))
				.put("name", user).put("avatarUrl", "/img/avatar_" + user + ".png").put("vipLevel", c.optInt("vip")).put("gender", c.optInt("gender"))
				.put("time", c.getString("time")).put("content", c.getString("text"))
				.put("images", c.optJSONArray("images") == null ? new JSONArray() : c.getJSONArray("images"))
				.put("likeCount", c.getJSONArray("likes").length()).put("canDelete", user.equals(viewer));
	}

	private static String user(StubServer.Request r) {
		return r.session == null ? "" : r.session.user;
	}

	private static JSONObject find(List<JSONObject> comments, long id) throws Exception {
		for (JSONObject c : comments)
			if (c.getLong("id") == id)
				return c;
		return null;
	}
}
