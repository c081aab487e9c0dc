package unnamed;

import android.content.Context;
import android.util.Log;

import cn.zhui.client3503308.MyApplication;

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
		} else if (scheme.equals("reload")) {
			// "reload:url=X&navId=Y" loads the page's source X (or section Y) again in place.
			action.reload = true;
			action.url = "";
			for (String part : url.substring(colon + 1).split("&")) {
				if (part.startsWith("url="))
					action.url = part.substring(4);
				else if (part.startsWith("navId="))
					action.navId = part.substring(6);
			}
		} else {
			action.type = UrlActionType.URL;
			action.loadInWebView = true;
		}
		return action;
	}

	/**
	 * One page of an article: page, NoOptimize (1 = the original text), the section navId, and
	 * the width its images are made for; refresh skips the cache.
	 */
	public static ContentResult loadPage(Context context, int zid, int actionId, String sourceId, String param,
			int page, int noOptimize, String navId, String refreshFlag, int width, ActionItem item, boolean refresh)
			throws Exception {
		return new ContentResult(HttpClient.request(context, contentUrl(context, "Page", zid, actionId, sourceId, param,
				page, noOptimize, navId, refreshFlag, width), item.cacheTime, !refresh, false));
	}

	/** The page of a post or a person, in the same form as loadPage. */
	public static ContentResult loadSocialPage(Context context, int zid, int actionId, String sourceId, String param,
			int page, int noOptimize, String navId, String refreshFlag, int width, ActionItem item, boolean refresh)
			throws Exception {
		return new ContentResult(HttpClient.request(context, contentUrl(context, "SocialPage", zid, actionId, sourceId,
				param, page, noOptimize, navId, refreshFlag, width), item.cacheTime, !refresh, false));
	}

	private static String contentUrl(Context context, String name, int zid, int actionId, String sourceId,
			String param, int page, int noOptimize, String navId, String refreshFlag, int width) throws Exception {
		return ServerConfig.getBaseUrl(context, "") + "/content/" + name + "." + ServerConfig.pageExtension + "?ZID="
				+ zid + "&ActionID=" + actionId + "&SourceID=" + URLEncoder.encode(sourceId, "UTF-8") + param
				+ "&CurrentPage=" + page + "&NoOptimize=" + noOptimize + "&NavID=" + URLEncoder.encode(navId, "UTF-8")
				+ "&Refresh=" + refreshFlag + "&Width=" + width + ServerConfig.getCommonParams(context);
	}

	/** The settings of the web app mode: its page and its toolbar. */
	public static HtmlModeInfo loadHtmlMode(Context context) throws Exception {
		return new HtmlModeInfo(HttpClient.request(context, ServerConfig.getBaseUrl(context, "") + "/content/HtmlMode."
				+ ServerConfig.pageExtension + "?" + ServerConfig.getCommonParams(context), 0, false, false));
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

	/** The URL of a server page: path (like "/list/ContentList") with the query and the common params. */
	private static String pageUrl(Context context, String path, String query) {
		return ServerConfig.getBaseUrl(context, "") + path + "." + ServerConfig.pageExtension + "?" + query
				+ ServerConfig.getCommonParams(context);
	}

	/** One page of the action's list, narrowed by its target and the query (a selected tag or tab). */
	public static GalleryContent loadList(Context context, ActionItem item, String navId, int page, int noOptimize,
			String query) throws Exception {
		return new GalleryContent(HttpClient.request(context, pageUrl(context, "/list/ContentList", "ZID=" + item.type
				+ "&ActionID=" + item.actionId + "&SourceID=" + item.sourceId + "&TargetID=" + item.targetId
				+ "&NavID=" + navId + "&NoOptimize=" + noOptimize + "&CurrentPage=" + page + item.actionParam + query),
				item.cacheTime, item.cacheTime >= 0, false));
	}

	/** One page of personal-centre rows; param is the list's "&k=v" parameters. */
	public static PageResult fetchPage(Context context, String param, int page, int pageSize) throws Exception {
		return new PageResult(HttpClient.request(context,
				pageUrl(context, "/list/PersonalCenter", "CurrentPage=" + page + "&PageSize=" + pageSize + param), 0,
				true, false));
	}

	/** A module page: its HTML, or its background and entries to show natively. */
	public static ModulePageData requestPage(Context context, String pageId, int pageType) throws Exception {
		return new ModulePageData(HttpClient.request(context,
				pageUrl(context, "/module/Page", "PageID=" + pageId + "&PageType=" + pageType), 0, true, false));
	}

	/** A page of the signed-in user's latest conversations. */
	public static MessageLastResult fetchLastMessages(Context context, int pageSize, int page) throws Exception {
		return new MessageLastResult(HttpClient.request(context,
				pageUrl(context, "/weshop/user/WsMsgLast", "PageSize=" + pageSize + "&CurrentPage=" + page), 0, true, false));
	}

	/** A page of the chat with the id, newest first; the server marks the chat read. */
	public static MessageHistoryResult fetchHistory(Context context, String chatId, int pageSize, int page) throws Exception {
		return new MessageHistoryResult(HttpClient.request(context, pageUrl(context, "/weshop/user/WsMsgHistory",
				"ConvID=" + URLEncoder.encode(chatId, "UTF-8") + "&PageSize=" + pageSize + "&CurrentPage=" + page), 0, true, false));
	}

	/** A page of the signed-in user's friends' news. */
	public static FriendDynamicList getFriendDynamicList(Context context, int page, int pageSize) throws Exception {
		return friendDynamics(context, "", page, pageSize);
	}

	/** A page of the news of the user's friends ("" for the signed-in user). */
	public static FriendDynamicList getFriendDynamics(String userId, int page, int pageSize) throws Exception {
		return friendDynamics(MyApplication.instance, userId, page, pageSize);
	}

	private static FriendDynamicList friendDynamics(Context context, String userId, int page, int pageSize) throws Exception {
		return new FriendDynamicList(HttpClient.request(context, pageUrl(context, "/weshop/user/WsFriendDynamic",
				"UID=" + URLEncoder.encode(userId, "UTF-8") + "&CurrentPage=" + page + "&PageSize=" + pageSize), 0, true, false));
	}
}
