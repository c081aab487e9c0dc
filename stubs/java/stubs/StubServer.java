/*
 * STAND-IN SERVER. The app's own server can't be had here; this is a small working replacement
 * for the tests and the start, on 127.0.0.1, in memory, seeded from stubs/seed.json. Every answer
 * is JSON with a "StatusInfo" (success, message, actions); its other keys are the app's model
 * field names. Each area registers its endpoints from a class of its own.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

public final class StubServer {
	/** One endpoint: the request's parameters in, a JSONObject (JSON) or a String (HTML) out. */
	public interface Endpoint {
		Object handle(Request request) throws Exception;
	}

	/** A request as the endpoints see it. */
	public static final class Request {
		public final String path;
		public final Map<String, String> params;
		/** The session of the request's login string, or null when it has none the server knows. */
		public final Session session;

		Request(String path, Map<String, String> params, Session session) {
			this.path = path;
			this.params = params;
			this.session = session;
		}

		public String param(String name) {
			String value = params.get(name);
			return value == null ? "" : value;
		}
	}

	/** A device's login string; user is the signed-in user's name, "" when signed out. */
	public static final class Session {
		public final String loginStr;
		public String user = "";

		Session(String loginStr) {
			this.loginStr = loginStr;
		}
	}

	/** A user account. */
	public static final class User {
		public final String name;
		public String password;
		public final List<String> newMessages = new ArrayList<String>();

		public User(String name, String password) {
			this.name = name;
			this.password = password;
		}
	}

	private static StubServer running;

	public final JSONObject seed;
	public final Map<String, User> users = new HashMap<String, User>();
	public final Map<String, Session> sessions = new HashMap<String, Session>();
	/** Each user's id, by name: seed "userIds", then the next number for each name met. */
	private final Map<String, Long> userIds = new HashMap<String, Long>();
	/** Every request's path and query, in order. */
	public final List<String> requests = new CopyOnWriteArrayList<String>();
	private final Map<String, Endpoint> endpoints = new HashMap<String, Endpoint>();
	private final HttpServer http;
	public final String baseUrl;

	private StubServer(int port) throws Exception {
		seed = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/seed.json")), StandardCharsets.UTF_8));
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		baseUrl = "http://127.0.0.1:" + port;
		for (String name : seed.getJSONObject("userIds").keySet())
			userIds.put(name, seed.getJSONObject("userIds").getLong(name));
		http.createContext("/", this::serve);
		CoreEndpoints.register(this);
		FormEndpoints.register(this);
		UserEndpoints.register(this);
		ContentEndpoints.register(this);
		ListEndpoints.register(this);
		CommentEndpoints.register(this);
		MediaEndpoints.register(this);
		OrderEndpoints.register(this);
		UserCentreEndpoints.register(this);
		MapEndpoints.register(this);
		ShopEndpoints.register(this);
		CouponEndpoints.register(this);
		MessageEndpoints.register(this);
		AddressEndpoints.register(this);
		CartEndpoints.register(this);
		http.start();
	}

	/** The running stand-in on that port, started on first use. */
	public static synchronized StubServer start(int port) throws Exception {
		if (running == null)
			running = new StubServer(port);
		return running;
	}

	/** Answers path (without its extension) with the endpoint. */
	public void on(String path, Endpoint endpoint) {
		endpoints.put(path, endpoint);
	}

	/** The endpoint that answers path, or null. */
	public Endpoint endpoint(String path) {
		return endpoints.get(path);
	}

	/** Adds the entries to the home menu, before its last row (which shows "Options"). */
	public void addToHomeMenu(JSONArray entries) throws Exception {
		JSONArray home = seed.getJSONObject("home").getJSONArray("actions");
		Object last = home.remove(home.length() - 1);
		for (int i = 0; i < entries.length(); i++)
			home.put(entries.get(i));
		home.put(last);
	}

	public static JSONObject status(boolean success, String message) throws Exception {
		return new JSONObject().put("StatusInfo",
				new JSONObject().put("success", success).put("message", message).put("actions", new JSONArray()));
	}

	public static JSONObject ok() throws Exception {
		return status(true, "");
	}

	public static JSONObject fail(String message) throws Exception {
		return status(false, message);
	}

	/** The user's id, the same for the same name: comments, chats and home pages name users by it. */
	public synchronized long uid(String name) {
		Long id = userIds.get(name);
		if (id == null) {
			id = 1L;
			for (long taken : userIds.values())
				id = Math.max(id, taken + 1);
			userIds.put(name, id);
		}
		return id;
	}

	/** The name of the user with the id, or null when it names nobody. */
	public synchronized String userName(String id) {
		for (Map.Entry<String, Long> user : userIds.entrySet())
			if (String.valueOf(user.getValue()).equals(id))
				return user.getKey();
		return null;
	}

	/** A new session for a device; signed in as user when user is not "". */
	public synchronized Session newSession(String user) {
		Session session = new Session(UUID.randomUUID().toString().replace("-", ""));
		session.user = user;
		sessions.put(session.loginStr, session);
		return session;
	}

	private void serve(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String query = exchange.getRequestURI().getRawQuery();
		requests.add(path + (query == null ? "" : "?" + query));
		Map<String, String> params = new HashMap<String, String>();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String part : ((query == null ? "" : query) + "&" + body).split("&")) {
			int eq = part.indexOf('=');
			if (eq > 0)
				params.put(URLDecoder.decode(part.substring(0, eq), "UTF-8"), URLDecoder.decode(part.substring(eq + 1), "UTF-8"));
		}
		byte[] out;
		String type;
		int code = 200;
		try {
			if (path.startsWith("/img/")) {
				out = image(path);
				type = "image/png";
			} else {
				String key = path.contains(".") ? path.substring(0, path.lastIndexOf('.')) : path;
				Endpoint endpoint = endpoints.get(key);
				Session session;
				synchronized (this) {
					session = sessions.get(params.get("loginstr"));
				}
				Object answer = endpoint == null ? null : endpoint.handle(new Request(key, params, session));
				if (answer == null) {
					code = 404;
					answer = fail("No such page: " + path);
				}
				type = answer instanceof String ? "text/html; charset=utf-8" : "application/json; charset=utf-8";
				out = answer.toString().getBytes(StandardCharsets.UTF_8);
			}
		} catch (Exception e) {
			code = 500;
			type = "text/plain";
			out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(code, out.length);
		OutputStream stream = exchange.getResponseBody();
		stream.write(out);
		stream.close();
	}

	/** A plain square in a colour taken from the image's name. */
	private static byte[] image(String path) throws IOException {
		BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		int rgb = path.hashCode() & 0xffffff;
		for (int x = 0; x < 64; x++)
			for (int y = 0; y < 64; y++)
				image.setRGB(x, y, rgb);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}
}
