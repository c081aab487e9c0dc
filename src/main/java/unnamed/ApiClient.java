package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.zhui.client3503308.BaseActivity;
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
		// sourceId is encoded here. actionParam and the common params are appended as given, so
		// they must already be "&k=v" text with encoded values.
		JsonNode node = HttpClient.request(context, ServerConfig.getBaseUrl(context, item.server) + "/action/Execute."
				+ ServerConfig.pageExtension + "?ZID=" + type + "&ActionID=" + actionId + "&SourceID="
				+ URLEncoder.encode(sourceId, "UTF-8") + actionParam + ServerConfig.getCommonParams(context), 0, false, raw);
		// The whole answer fills the result first, then the status fields are taken from its
		// "StatusInfo" object.
		ActionResult result = new ActionResult(node);
		ActionResult2 status = new ActionResult2(node.getField("StatusInfo"));
		result.success = status.success;
		result.message = status.message;
		// Actions are carried over only on failure. On success the result keeps the actions parsed
		// from the answer's top level.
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
		// A link without a colon has an empty scheme and is treated as a web link.
		int colon = url.indexOf(':');
		// The scheme is matched in any case. For example, "Action:12" gives the value "12".
		String scheme = colon < 0 ? "" : url.substring(0, colon).toLowerCase();
		if (scheme.equals("action")) {
			action.type = UrlActionType.ACTION;
			action.value = url.substring(colon + 1);
		} else if (scheme.equals("actiongroup") || scheme.equals("actionitems")) {
			action.type = UrlActionType.ACTIONGROUP;
			action.value = url.substring(colon + 1);
			// Only "actionitems" opens the group here, on its own thread. For "actiongroup" the
			// caller acts on the value.
			if (scheme.equals("actionitems"))
				openGroup(context, action.value);
		} else if (scheme.equals("reload")) {
			// "reload:url=X&navId=Y" loads the page's source X (or section Y) again in place.
			action.reload = true;
			// A reload sets no type. With no "url=" part the url stays empty. For example,
			// "reload:url=/a&navId=3" gives url "/a" and navId "3".
			action.url = "";
			for (String part : url.substring(colon + 1).split("&")) {
				if (part.startsWith("url="))
					action.url = part.substring(4);
				else if (part.startsWith("navId="))
					action.navId = part.substring(6);
			}
		} else {
			action.type = UrlActionType.URL;
			// Any other scheme, http included, is left to the WebView.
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
		// refresh turns the cache off. The cache time is the action's own.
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
		// sourceId and navId are encoded, so neither may be null, because URLEncoder rejects null.
		// param is appended as "&k=v" text.
		return ServerConfig.getBaseUrl(context, "") + "/content/" + name + "." + ServerConfig.pageExtension + "?ZID="
				+ zid + "&ActionID=" + actionId + "&SourceID=" + URLEncoder.encode(sourceId, "UTF-8") + param
				+ "&CurrentPage=" + page + "&NoOptimize=" + noOptimize + "&NavID=" + URLEncoder.encode(navId, "UTF-8")
				+ "&Refresh=" + refreshFlag + "&Width=" + width + ServerConfig.getCommonParams(context);
	}

	/** The settings of the web app mode: its page and its toolbar. */
	public static HtmlModeInfo loadHtmlMode(Context context) throws Exception {
		// Always fetched fresh, with no cache time.
		return new HtmlModeInfo(HttpClient.request(context, ServerConfig.getBaseUrl(context, "") + "/content/HtmlMode."
				+ ServerConfig.pageExtension + "?" + ServerConfig.getCommonParams(context), 0, false, false));
	}

	/**
	 * An image's URL at the given size; a relative one is taken from the server. A size of 0
	 * asks for the original.
	 */
	public static String buildImageUrl(Context context, String url, int width, int height) {
		// Null or empty input gives "", never null.
		if (url == null || url.equals(""))
			return "";
		// A leading "/" marks a path on the server. For example, "/img/a.jpg" becomes the base URL
		// followed by "/img/a.jpg".
		if (url.startsWith("/"))
			url = ServerConfig.getBaseUrl(context, "") + url;
		// With both sizes 0 or less, the URL comes back without a size query.
		if (width <= 0 && height <= 0)
			return url;
		// The size joins an existing query with "&". For example, "x.jpg?id=3" at 80 by 60 gives
		// "x.jpg?id=3&w=80&h=60".
		return url + (url.contains("?") ? "&" : "?") + "w=" + width + "&h=" + height;
	}

	/** The URL of a server page: path (like "/list/ContentList") with the query and the common params. */
	private static String pageUrl(Context context, String path, String query) {
		// path comes without an extension. The server's page extension is added, then "?", the
		// query and the common params.
		return ServerConfig.getBaseUrl(context, "") + path + "." + ServerConfig.pageExtension + "?" + query
				+ ServerConfig.getCommonParams(context);
	}

	/** One page of the action's list, narrowed by its target and the query (a selected tag or tab). */
	public static GalleryContent loadList(Context context, ActionItem item, String navId, int page, int noOptimize,
			String query) throws Exception {
		// A negative cacheTime turns the cache off for the list. sourceId, targetId and navId go
		// into the URL unencoded.
		return new GalleryContent(HttpClient.request(context, pageUrl(context, "/list/ContentList", "ZID=" + item.type
				+ "&ActionID=" + item.actionId + "&SourceID=" + item.sourceId + "&TargetID=" + item.targetId
				+ "&NavID=" + navId + "&NoOptimize=" + noOptimize + "&CurrentPage=" + page + item.actionParam + query),
				item.cacheTime, item.cacheTime >= 0, false));
	}

	/** Removes the row from the action's list on the server; the row is known by its first action's source. */
	public static ActionResult2 removeListItem(Context context, ActionItem list, GridItem row) throws Exception {
		// A row without actions is sent with an empty ItemID.
		String id = row.actions.isEmpty() ? "" : ((ActionItem) row.actions.get(0)).sourceId;
		return new ActionResult2(HttpClient.request(context, pageUrl(context, "/list/RemoveItem", "SourceID="
				+ list.sourceId + "&ItemID=" + URLEncoder.encode(id, "UTF-8")), 0, false, false).getField("StatusInfo"));
	}

	/** One page of personal-centre rows; param is the list's "&k=v" parameters. */
	public static PageResult fetchPage(Context context, String param, int page, int pageSize) throws Exception {
		// Personal-centre rows are read through the cache, unlike most calls here.
		return new PageResult(HttpClient.request(context,
				pageUrl(context, "/list/PersonalCenter", "CurrentPage=" + page + "&PageSize=" + pageSize + param), 0,
				true, false));
	}

	/** One page of the signed-in user's orders, narrowed by the page's FilterType. */
	public static OrderListResult loadOrders(BaseActivity activity, String userId, int size, int page) throws Exception {
		// A "&" is put before actionParam here, whereas the other builders append it as given.
		return new OrderListResult(HttpClient.request(activity, pageUrl(activity, "/weshop/order/WsOrderList", "UserID="
				+ URLEncoder.encode(userId, "UTF-8") + "&PageSize=" + size + "&CurrentPage=" + page + "&"
				+ activity.actionItem.actionParam), 0, false, false));
	}

	public static OrderDetailInfo requestOrderDetail(BaseActivity activity, String id) throws Exception {
		return new OrderDetailInfo(HttpClient.request(activity, pageUrl(activity, "/weshop/order/WsOrderDetail", "OID="
				+ URLEncoder.encode(id, "UTF-8")), 0, false, false));
	}

	/** An order's parcels (param names the order) or one parcel's tracking (param names it too). */
	public static LogisticResponse getLogistic(Context context, String param) throws Exception {
		return new LogisticResponse(HttpClient.request(context, pageUrl(context, "/weshop/order/WsOrderLogistic", param),
				0, false, false));
	}

	/** An evaluation of the order that params names: its text and the uploaded pictures' ids. */
	public static SubmitResponse submitEvaluation(BaseActivity activity, long unused1, String message, long unused2,
			long unused3, long unused4, String picIds, String params) throws Exception {
		// params is appended as given, so it must begin with "&".
		return new SubmitResponse(HttpClient.request(activity, pageUrl(activity, "/weshop/order/WsOrderEvaluate", "msg="
				+ URLEncoder.encode(message, "UTF-8") + "&PicIds=" + URLEncoder.encode(picIds, "UTF-8") + params), 0,
				false, false));
	}

	/** Uploads the picture file; the server's id for it. */
	public static String uploadPic(Context context, String path) throws Exception {
		// The whole file is read into memory, then sent in the POST body as Base64 that is also
		// URL-encoded.
		byte[] data = java.nio.file.Files.readAllBytes(new java.io.File(path).toPath());
		JsonNode answer = HttpClient.post(context, pageUrl(context, "/weshop/pic/WsPicUpload", ""), "Pic="
				+ URLEncoder.encode(android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP), "UTF-8"));
		ActionResult2 status = new ActionResult2(answer.getField("StatusInfo"));
		// A failed status becomes an IOException carrying the server's message, so callers handle
		// one kind of failure.
		if (!status.success)
			throw new java.io.IOException(status.message);
		return answer.getString("picId");
	}

	/** The signed-in user, with the latest dynamic. */
	public static UserInfoResponse getUserInfo(Context context) throws Exception {
		return new UserInfoResponse(HttpClient.request(context, pageUrl(context, "/weshop/user/WsUserInfo", ""), 0, false, false));
	}

	/** A page of a user's home page; param names the user ("&hpUid=", none: the signed-in user). */
	public static PageResult getPersonalCenterPage(Context context, String param, int page, int pageSize) throws Exception {
		return new PageResult(HttpClient.request(context, pageUrl(context, "/weshop/user/WsPersonalCenter", "CurrentPage="
				+ page + "&PageSize=" + pageSize + param), 0, false, false));
	}

	/** The home page of the account again, under "data". */
	public static ApiResponse requestPersonalCenter(Context context, String accountId) throws Exception {
		// Always asks for the first page of 20.
		return new ApiResponse(HttpClient.request(context, pageUrl(context, "/weshop/user/WsPersonalCenterData",
				"CurrentPage=1&PageSize=20&hpUid=" + URLEncoder.encode(accountId, "UTF-8")), 0, false, false));
	}

	/** A module page: its HTML, or its background and entries to show natively. */
	public static ModulePageData requestPage(Context context, String pageId, int pageType) throws Exception {
		// Module pages are read through the cache.
		return new ModulePageData(HttpClient.request(context,
				pageUrl(context, "/module/Page", "PageID=" + pageId + "&PageType=" + pageType), 0, true, false));
	}

	/**
	 * The address of an item's comments or, for item false, a shop's; params ("&ItemID=..&ShopID=..")
	 * name the item (0 for the shop itself) and its shop.
	 */
	public static String commentListUrl(Context context, boolean item, String params) {
		// Common params are not added here. fetchCommentPage adds them together with the paging.
		return ServerConfig.getBaseUrl(context, "") + (item ? "/weshop/item/WsItemComments." : "/weshop/shop/WsShopComments.")
				+ ServerConfig.pageExtension + "?" + params;
	}

	public static CommentPage getItemComments(Context context, String params, int page, int pageSize) throws Exception {
		return fetchCommentPage(context, commentListUrl(context, true, params), page, pageSize);
	}

	public static CommentPage getShopComments(Context context, String params, int page, int pageSize) throws Exception {
		return fetchCommentPage(context, commentListUrl(context, false, params), page, pageSize);
	}

	/** One page of the comments at a list's address, which may ask for the user's own ("&self=1"). */
	public static CommentPage fetchCommentPage(Context context, String url, int page, int pageSize) throws Exception {
		// url must already hold a "?", as commentListUrl's does, because the paging is joined with
		// "&".
		return new CommentPage(HttpClient.request(context, url + "&CurrentPage=" + page + "&PageSize=" + pageSize
				+ ServerConfig.getCommonParams(context), 0, false, false));
	}

	/** Posts a comment on the target item (0: on the owner shop), as a reply when replyToId is not 0. */
	public static SubmitResponse postComment(Context context, long targetId, String text, long replyToId,
			long replyToUserId, long ownerId, String picIds, String extra) throws Exception {
		// Only the text is encoded. picIds and extra are appended as given.
		return new SubmitResponse(HttpClient.request(context, pageUrl(context, "/weshop/item/WsCommentPost", "TargetID="
				+ targetId + "&OwnerID=" + ownerId + "&ReplyID=" + replyToId + "&ReplyUID=" + replyToUserId + "&Content="
				+ URLEncoder.encode(text, "UTF-8") + "&PicIDs=" + picIds + extra), 0, false, false));
	}

	/** Deletes the signed-in user's own comment. */
	public static ActionResult deleteComment(Context context, long id) throws Exception {
		// Only the "StatusInfo" part is parsed, so the result carries just the status.
		return new ActionResult(HttpClient.request(context, pageUrl(context, "/weshop/item/WsCommentDelete", "commentId="
				+ id), 0, false, false).getField("StatusInfo"));
	}

	/** "actionitems:N": fetches group N and opens its first action, with the group as tabs when it has more. */
	private static void openGroup(final Context context, final String groupId) {
		// The request runs on its own thread. The launch is posted back to the main looper because
		// it starts screens or shows dialogs.
		new Thread(new Runnable() {
			public void run() {
				try {
					JsonNode node = HttpClient.request(context,
							pageUrl(context, "/home/ActionGroup", "GroupID=" + URLEncoder.encode(groupId, "UTF-8")), 0, false, false);
					final ActionResult2 status = new ActionResult2(node.optJSONObject("StatusInfo"));
					final ActionGroup group = new ActionGroup(node);
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						public void run() {
							// Showing a failure needs context to be an Activity. A group with no
							// actions opens nothing.
							if (!status.success)
								ActionLauncher.showMessage((Activity) context, status.message, status);
							else if (!group.actions.isEmpty())
								ActionLauncher.launch(context, (ActionItem) group.actions.get(0),
										group.actions.size() > 1 ? new InnerItem(true, group, null) : null);
						}
					});
				} catch (Exception e) {
					// Failures are only logged, and the user sees nothing.
					log("group " + groupId + ": " + e);
				}
			}
		}).start();
	}

	/** One page of a post's replies. */
	public static WeiboDetailResult getWeiboDetail(Context context, String weiboId, int page, boolean refresh)
			throws Exception {
		// refresh skips the cache.
		return new WeiboDetailResult(HttpClient.request(context, pageUrl(context, "/weibo/Detail",
				"WeiboID=" + URLEncoder.encode(weiboId, "UTF-8") + "&CurrentPage=" + page), 0, !refresh, false));
	}

	/** The viewer's page of an image source. */
	public static ContentResult loadImagePage(Context context, String sourceId) throws Exception {
		return new ContentResult(HttpClient.request(context,
				pageUrl(context, "/media/Image", "SourceID=" + URLEncoder.encode(sourceId, "UTF-8")), 0, false, false));
	}

	/** What a shake finds for the action: a title and the actions it offers. */
	public static ContentResult shake(Context context, ActionItem item) throws Exception {
		// sourceId is encoded. actionParam is appended as given.
		return new ContentResult(HttpClient.request(context, pageUrl(context, "/media/Shake", "ZID=" + item.type
				+ "&ActionID=" + item.actionId + "&SourceID=" + URLEncoder.encode(item.sourceId, "UTF-8") + item.actionParam),
				0, false, false));
	}

	/** One page of the nearby shops, of the city (0 = any) whose name, address or tag holds the keyword. */
	public static ShopListResult getShopList(Context context, int cityId, String keyword, int page, int pageSize)
			throws Exception {
		return new ShopListResult(HttpClient.request(context, pageUrl(context, "/weshop/shoploc/wsloclist", "cityId="
				+ cityId + "&keyword=" + URLEncoder.encode(keyword, "UTF-8") + "&pageIndex=" + page + "&pageSize="
				+ pageSize), 0, false, false));
	}

	/** An image's URL, a square of the given size. */
	public static String buildImageUrl(Context context, String url, int size) {
		// For example, a size of 100 asks for "w=100&h=100".
		return buildImageUrl(context, url, size, size);
	}

	/**
	 * A product's page (content viewType 2), in the form of loadPage: the content endpoint finds it
	 * by the action, so its url is not sent.
	 */
	public static ContentResult fetchDetailHtml(Context context, String url, int actionId, String sourceId,
			String param, int page, int noOptimize, String navId, String refreshFlag, int width, ActionItem item,
			boolean refresh) throws Exception {
		// The action's type is sent as ZID, as in loadPage.
		return loadPage(context, item.type, actionId, sourceId, param, page, noOptimize, navId, refreshFlag, width,
				item, refresh);
	}

	/** An item of a shop with its photos, shop, related items and latest comments; param names it. */
	public static ItemDetail loadItemDetail(Context context, String param) throws Exception {
		return new ItemDetail(HttpClient.request(context, pageUrl(context, "/weshop/item/WsItemDetail", param), 0, false, false));
	}

	/** The image at the path (relative to the server or absolute); its status fails when none came. */
	public static ApiResponse requestImage(Context context, String path) throws Exception {
		// The empty node gives a default status, whose success is then set from the bitmap alone.
		ApiResponse response = new ApiResponse(new JsonNode("{}"));
		response.bitmap = HttpClient.fetchBitmap(context, buildImageUrl(context, path, 0, 0));
		response.status.success = response.bitmap != null;
		return response;
	}

	/** A page of the signed-in user's latest conversations. */
	public static MessageLastResult fetchLastMessages(Context context, int pageSize, int page) throws Exception {
		// Conversations are read through the cache.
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
		// Uses the application instance, so it needs no Activity.
		return friendDynamics(MyApplication.instance, userId, page, pageSize);
	}

	private static FriendDynamicList friendDynamics(Context context, String userId, int page, int pageSize) throws Exception {
		return new FriendDynamicList(HttpClient.request(context, pageUrl(context, "/weshop/user/WsFriendDynamic",
				"UID=" + URLEncoder.encode(userId, "UTF-8") + "&CurrentPage=" + page + "&PageSize=" + pageSize), 0, true, false));
	}

	/** The signed-in user's receivers. */
	public static AddressInfo loadReceiverInfo(Context context) throws Exception {
		return new AddressInfo(HttpClient.request(context, pageUrl(context, "/weshop/user/WsReceiverList", ""), 0, false, false));
	}

	/** Saves a changed receiver with all its fields. */
	public static ActionResult2 saveReceiver(Context context, ReceiverInfo r) throws Exception {
		// Every field is sent on each save. The text fields are encoded, while the ids and
		// IsDefault are not.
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
		// Posted to the UI thread, so it may be called from a worker thread.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				new android.app.AlertDialog.Builder(activity).setIcon(icon).setTitle(title).setMessage(message)
						.setPositiveButton(cn.zhui.client3503308.R.string.button_ok, null).show();
			}
		});
	}

	/** A progress dialog with the message, shown now. */
	public static android.app.ProgressDialog showProgress(android.app.Activity activity, String title, String message, boolean indeterminate) {
		// Must run on the UI thread, because the dialog shows at once.
		return android.app.ProgressDialog.show(activity, title, message, indeterminate);
	}
}
