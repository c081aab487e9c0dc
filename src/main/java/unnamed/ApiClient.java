package unnamed;

import android.content.Context;
import android.util.Log;

import java.net.URLEncoder;

/** The app's calls to its server, and the parsing of the links its pages hold. */
public final class ApiClient {
	private static final String TAG = "ShopApp";

	private ApiClient() {
	}

	public static void log(String message) {
		Log.i(TAG, message);
	}

	public static void log(String tag, String message) {
		Log.d(tag, message);
	}

	public static void logError(String tag, String message, Throwable error) {
		Log.e(tag, message, error);
	}

	/**
	 * Runs the server's action: a form to fill (type 0) or a result page. The status comes from
	 * the answer's "StatusInfo"; a failed one carries the actions it offers.
	 */
	public static ActionResult requestAction(Context context, int type, int actionId, String sourceId,
			String actionParam, ActionItem item, boolean raw) throws Exception {
		JsonNode node = HttpClient.request(context, ServerConfig.getBaseUrl(context, item.server) + "/action/Execute."
				+ ServerConfig.pageExtension + "?ZID=" + type + "&ActionID=" + actionId + "&SourceID="
				+ URLEncoder.encode(sourceId, "UTF-8") + actionParam + ServerConfig.getCommonParams(context), 0, false, raw);
		ActionResult result = new ActionResult(node);
		ActionResult2 status = new ActionResult2(node.getField("StatusInfo"));
		result.success = status.success;
		result.message = status.message;
		if (!status.success)
			result.actions = status.actions;
		return result;
	}

	/**
	 * A link in a page: "action:N" opens the page's action N, "actiongroup:N" or "actionitems:N"
	 * the group with id N; any other link is loaded by the WebView.
	 */
	public static UrlAction handleUrl(Context context, String url) {
		UrlAction action = new UrlAction();
		action.url = url;
		int colon = url.indexOf(':');
		String scheme = colon < 0 ? "" : url.substring(0, colon).toLowerCase();
		if (scheme.equals("action")) {
			action.type = UrlActionType.ACTION;
			action.value = url.substring(colon + 1);
		} else if (scheme.equals("actiongroup") || scheme.equals("actionitems")) {
			action.type = UrlActionType.ACTIONGROUP;
			action.value = url.substring(colon + 1);
		} else {
			action.type = UrlActionType.URL;
			action.loadInWebView = true;
		}
		return action;
	}

	/**
	 * An image's URL at the given size; a relative one is taken from the server. A size of 0
	 * asks for the original.
	 */
	public static String buildImageUrl(Context context, String url, int width, int height) {
		if (url == null || url.equals(""))
			return "";
		if (url.startsWith("/"))
			url = ServerConfig.getBaseUrl(context, "") + url;
		if (width <= 0 && height <= 0)
			return url;
		return url + (url.contains("?") ? "&" : "?") + "w=" + width + "&h=" + height;
	}
}
