/*
 * Sends blocking HTTP requests with static helpers. fetch does a GET with timeouts and throws on
 * anything but 200. fetchText decodes the body and can keep it in a URL-keyed cache with a time
 * limit. request parses that text as JSON. post sends a form body and parses the answer.
 * fetchBitmap decodes the bytes as an image.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;


import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

/** Requests to the server. Every call blocks, so callers run it on a worker thread. */
public final class HttpClient {
	/**
	 * Maps a URL to {stored time in ms as Long, body String}, with every access synchronized on
	 * the map. Entries are only replaced, never removed.
	 */
	private static final HashMap<String, Object[]> cache = new HashMap<String, Object[]>();

	private HttpClient() {
	}

	/**
	 * The answer as JSON. With useCache, an answer younger than cacheSeconds is taken from the
	 * cache.
	 */
	public static JsonNode request(Context context, String url, int cacheSeconds, boolean useCache,
			boolean raw) throws Exception {
		return new JsonNode(fetchText(context, url, cacheSeconds, useCache, raw));
	}

	public static String fetchText(Context context, String url, int cacheSeconds, boolean useCache,
			boolean raw) throws IOException {
		synchronized (cache) {
			Object[] hit = cache.get(url);
			// For example, with cacheSeconds 30, an entry stored 31000 ms ago fails 31000 < 30000,
			// so the URL is fetched again.
			if (useCache && hit != null && System.currentTimeMillis() - (Long) hit[0] < cacheSeconds * 1000L)
				return (String) hit[1];
		}
		// The lock is not held during the fetch, so two threads may fetch the same URL and the
		// later put wins.
		String text = new String(fetch(url), "UTF-8");
		// Nothing is stored when useCache is false or cacheSeconds is 0 or less.
		if (useCache && cacheSeconds > 0) {
			synchronized (cache) {
				cache.put(url, new Object[] { System.currentTimeMillis(), text });
			}
		}
		return text;
	}

	/** Sends the form (k=v&..) as the request's body; the answer as JSON. */
	public static JsonNode post(Context context, String url, String form) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setDoOutput(true);
		connection.setRequestMethod("POST");
		connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		try {
			connection.getOutputStream().write(form.getBytes("UTF-8"));
			// Only 200 counts as success; other 2xx codes also throw.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
				throw new IOException("HTTP " + connection.getResponseCode() + " " + url);
			return new JsonNode(new String(connection.getInputStream().readAllBytes(), "UTF-8"));
		} finally {
			// Disconnecting in finally frees the connection even when writing, the status check or
			// parsing throws.
			connection.disconnect();
		}
	}

	public static Bitmap fetchBitmap(Context context, String url) throws IOException {
		byte[] data = fetch(url);
		// decodeByteArray returns null for bytes that are not an image, so callers get null, not
		// an exception.
		return BitmapFactory.decodeByteArray(data, 0, data.length);
	}

	private static byte[] fetch(String url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		// Waits 10 s to connect and 20 s for each read before throwing.
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(20000);
		try {
			int code = connection.getResponseCode();
			if (code != HttpURLConnection.HTTP_OK)
				throw new IOException("HTTP " + code + " " + url);
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;)
				out.write(buffer, 0, n);
			in.close();
			return out.toByteArray();
		} finally {
			connection.disconnect();
		}
	}
}
