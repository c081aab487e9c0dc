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
	/** The signed-in user's receivers. */
	public static AddressInfo loadReceiverInfo(Context context) throws Exception {
		return new AddressInfo(HttpClient.request(context, pageUrl(context, "/weshop/user/WsReceiverList", ""), 0, false, false));
	}

	/** Saves a changed receiver with all its fields. */
	public static ActionResult2 saveReceiver(Context context, ReceiverInfo r) throws Exception {
		return new ActionResult2(HttpClient.request(context, pageUrl(context, "/weshop/user/WsReceiverSave", "ReceiverId="
				+ r.id + "&Province=" + r.provinceId + "&City=" + r.cityId + "&District=" + r.districtId + "&postCode="
				+ URLEncoder.encode(r.postCode, "UTF-8") + "&address=" + URLEncoder.encode(r.address, "UTF-8")
				+ "&receiverName=" + URLEncoder.encode(r.receiverName, "UTF-8") + "&mobileNumber="
				+ URLEncoder.encode(r.mobileNumber, "UTF-8") + "&IsDefault=" + r.isDefault), 0, false, false)
				.getField("StatusInfo"));
	}

	/** The provinces (parent 1), or the cities or districts under a parent. */
	public static CityListInfo getCityList(Context context, int parentId) throws Exception {
		return new CityListInfo(HttpClient.request(context, pageUrl(context, "/weshop/user/WsCityList", "ParentID=" + parentId), 0, false, false));
	}
	/** An alert with the title, the message and the icon, on the activity's UI thread. */
	public static void showAlert(final android.app.Activity activity, final String title, final String message, final int icon) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				new android.app.AlertDialog.Builder(activity).setIcon(icon).setTitle(title).setMessage(message)
						.setPositiveButton(cn.zhui.client3503308.R.string.button_ok, null).show();
			}
		});
	}

	/** A progress dialog with the message, shown now. */
	public static android.app.ProgressDialog showProgress(android.app.Activity activity, String title, String message, boolean indeterminate) {
		return android.app.ProgressDialog.show(activity, title, message, indeterminate);
	}
}
