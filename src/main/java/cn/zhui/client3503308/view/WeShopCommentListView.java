/*
 * Shows a paged comment list between a filter icon and a send bar. Loading, posting, filtering and
 * refreshing run as task objects on worker threads. Those tasks read and write this view's private
 * state only through the static getters and setters, and hand display work back to the main thread
 * through `handler`. `page` and `refreshing` tell a load task what to do: `loadComments` asks for
 * page 1 to replace the list, and the footer's load-more asks for the next page to append. The
 * constructor takes over the activity's result and reload callbacks, then queues the first reload.
 */
package cn.zhui.client3503308.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.zhui.client3503308.BaseActivity;
import cn.zhui.client3503308.R;
import cn.zhui.client3503308.component.XListView;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.CommentAdapter;
import unnamed.CommentListActivityResultListener;
import unnamed.CommentListDisplayTask;
import unnamed.CommentListLoadTask;
import unnamed.CommentFilterToggleTask;
import unnamed.CommentListRefreshTask;
import unnamed.ItemCommentRefreshTask;
import unnamed.CommentListReloadTask;
import unnamed.CommentPage;
import unnamed.CommentPostTask;
import unnamed.CommentMessageDismissListener;
import unnamed.ListConfig;

import java.util.ArrayList;

/**
 * The comments of an item (type 222) or of a shop (any other type), 20 a page: the user's own on
 * request, likes, posts and replies. Its action's parameters are "&ItemID=..&ShopID=..", with
 * ItemID 0 for the shop itself.
 */
public class WeShopCommentListView extends LinearLayout {
	/** The action type of a shop's comments. */
	public static final int TYPE_SHOP = 223;
	private BaseActivity activity;
	private ActionItem item;
	/** Its url is the list's address as now shown: all comments, or the user's own. */
	private ActionItem action = new ActionItem();
	private Handler handler = new Handler(Looper.getMainLooper());
	private ListConfig listConfig = new ListConfig();
	/**
	 * Raw list shared with the adapter, which shows whatever the load tasks put here.
	 */
	private ArrayList comments = new ArrayList();
	private CommentPage commentPage;
	private CommentAdapter adapter;
	private XListView listView;
	private ProgressDialog progressDialog;
	private EditText commentInput;
	private ImageView filterIcon;
	/**
	 * One-based page being loaded; `pageCount` is how many pages the server reported.
	 */
	private int page = 1;
	private int pageCount = 1;
	/**
	 * True when the next load replaces the list, false when it appends.
	 */
	private boolean refreshing;
	private boolean selfOnly;
	/**
	 * The reply fields hold the comment being answered; they change only through the accessors
	 * below.
	 */
	private String replyPrefix;
	private long replyToId;
	private long replyToUserId;

	public WeShopCommentListView(BaseActivity activity, ActionItem item) {
		super(activity);
		this.activity = activity;
		this.item = item;
		setOrientation(VERTICAL);
		// Computed once from the item's type and parameters.
		action.url = getBaseUrl(this);
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage(activity.getString(R.string.loading));
		filterIcon = new ImageView(activity);
		filterIcon.setId(R.id.comment_filter);
		filterIcon.setImageResource(R.drawable.comment_filter_all);
		filterIcon.setContentDescription(activity.getString(R.string.comment_filter));
		filterIcon.setOnClickListener(v -> {
			// The dialog is shown on the UI thread before the toggle task starts, so it is up
			// while the task runs.
			progressDialog.show();
			new Thread(new CommentFilterToggleTask(this)).start();
		});
		addView(filterIcon);
		listView = new XListView(activity);
		listView.setId(R.id.comment_list);
		// Load-more clears `refreshing` and advances `page` before the thread starts, so the task
		// appends page 2 after page 1.
		listView.setTasks(new CommentListRefreshTask(this), () -> {
			refreshing = false;
			page++;
			new Thread(new CommentListLoadTask(this)).start();
		});
		adapter = new CommentAdapter(this, activity, listConfig, comments);
		listView.setAdapter(adapter);
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		LinearLayout bar = new LinearLayout(activity);
		commentInput = new EditText(activity);
		commentInput.setId(R.id.comment_input);
		commentInput.setBackgroundResource(R.drawable.comment_input_normal);
		bar.addView(commentInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		Button send = new Button(activity);
		send.setId(R.id.comment_send);
		send.setText(R.string.comment_send);
		// Posting runs on a worker thread; the task reads the input and reply fields through the
		// accessors.
		send.setOnClickListener(v -> new Thread(new CommentPostTask(this)).start());
		bar.addView(send);
		addView(bar);
		// Overwrites any callbacks the activity held, so results and reloads now come to this
		// view.
		activity.resultCallback = new CommentListActivityResultListener(this);
		activity.reloadCallback = () -> loadComments(this);
		// Posted rather than run inline, so the first reload runs only after the constructor has
		// returned.
		handler.post(new CommentListReloadTask(this));
	}

	/** Loads the first page again in place of the comments shown. */
	public static void loadComments(WeShopCommentListView v) {
		// Page 1 with `refreshing` set makes the load task replace what is shown.
		v.page = 1;
		v.refreshing = true;
		new Thread(new CommentListLoadTask(v)).start();
	}

	/** Called on a worker thread once the comment page is set: the UI thread shows it. */
	public static void showComments(WeShopCommentListView v) {
		// Posted because the caller is on a worker thread and the display task touches views.
		v.handler.post(new CommentListDisplayTask(v));
	}

	/** A returning screen changed the comments: the first page again. */
	public static void refreshAfterResult(WeShopCommentListView v) {
		// Only `page` is reset here; `refreshing` keeps whatever value it had.
		v.page = 1;
		new Thread(new ItemCommentRefreshTask(v)).start();
	}

	public static void showMessage(WeShopCommentListView v, Context context, String message) {
		new AlertDialog.Builder(context).setMessage(message)
				.setPositiveButton(R.string.button_ok, new CommentMessageDismissListener(v)).show();
	}

	/** A load ended: the list's footer offers more unless the last page is shown. */
	public static void setLoading(WeShopCommentListView v, boolean loading) {
		// Only the end of a load acts; `true` does nothing.
		if (!loading)
			v.handler.post(v.listView::stopLoad);
	}

	public static String getBaseUrl(WeShopCommentListView v) {
		// Type 222 asks for the item's comments; any other type asks for the shop's.
		return ApiClient.commentListUrl(v.activity, v.item.type == 222, v.item.actionParam);
	}

	public static BaseActivity getOwnerContext(WeShopCommentListView v) {
		return v.activity;
	}

	public static ActionItem getActionItem(WeShopCommentListView v) {
		return v.item;
	}

	public static ActionItem getAction(WeShopCommentListView v) {
		return v.action;
	}

	public static Handler getHandler(WeShopCommentListView v) {
		return v.handler;
	}

	public static ListConfig getListConfig(WeShopCommentListView v) {
		return v.listConfig;
	}

	public static ArrayList getComments(WeShopCommentListView v) {
		return v.comments;
	}

	public static CommentPage getCommentPage(WeShopCommentListView v) {
		return v.commentPage;
	}

	public static void setCommentPage(WeShopCommentListView v, CommentPage commentPage) {
		v.commentPage = commentPage;
	}

	public static CommentAdapter getAdapter(WeShopCommentListView v) {
		return v.adapter;
	}

	public static void setAdapter(WeShopCommentListView v, CommentAdapter adapter) {
		v.adapter = adapter;
	}

	public static XListView getListView(WeShopCommentListView v) {
		return v.listView;
	}

	public static Dialog getProgressDialog(WeShopCommentListView v) {
		return v.progressDialog;
	}

	public static EditText getCommentInput(WeShopCommentListView v) {
		return v.commentInput;
	}

	public static InputMethodManager getInputManager(WeShopCommentListView v) {
		// Fetched from the activity on each call rather than kept.
		return (InputMethodManager) v.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	public static ImageView getFilterIcon(WeShopCommentListView v) {
		return v.filterIcon;
	}

	public static int getPage(WeShopCommentListView v) {
		return v.page;
	}

	public static void setPage(WeShopCommentListView v, int page) {
		v.page = page;
	}

	public static int getPageCount(WeShopCommentListView v) {
		return v.pageCount;
	}

	public static void setPageCount(WeShopCommentListView v, int pageCount) {
		v.pageCount = pageCount;
	}

	public static boolean isRefreshing(WeShopCommentListView v) {
		return v.refreshing;
	}

	public static boolean isSelfOnly(WeShopCommentListView v) {
		return v.selfOnly;
	}

	public static void setSelfOnly(WeShopCommentListView v, boolean selfOnly) {
		v.selfOnly = selfOnly;
	}

	public static String getReplyPrefix(WeShopCommentListView v) {
		return v.replyPrefix;
	}

	public static void setReplyPrefix(WeShopCommentListView v, String replyPrefix) {
		v.replyPrefix = replyPrefix;
	}

	public static long getReplyToId(WeShopCommentListView v) {
		return v.replyToId;
	}

	public static void setReplyToId(WeShopCommentListView v, long replyToId) {
		v.replyToId = replyToId;
	}

	public static long getReplyToUserId(WeShopCommentListView v) {
		return v.replyToUserId;
	}

	public static void setReplyToUserId(WeShopCommentListView v, long replyToUserId) {
		v.replyToUserId = replyToUserId;
	}
}
