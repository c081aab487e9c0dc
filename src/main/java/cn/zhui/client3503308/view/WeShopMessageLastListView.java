/*
 * Shows the latest conversations in a list whose footer is hidden and not selectable, loading
 * pages on a worker thread. The constructor builds the list and footer, forwards scroll positions
 * to LastListScrollListener, makes LastListResultListener the activity's result callback and
 * starts the loader. Once a page is stored with setResponse, showEnd copies its page count and
 * posts the list update, followed by the clearing of the loading flag. Page counters, the flag,
 * the response, the adapter, the footer and both date formats are reached through static accessors
 * taking this view.
 */
package cn.zhui.client3503308.view;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.view.View;

import cn.zhui.client3503308.BaseActivity;
import cn.zhui.client3503308.R;
import unnamed.ActionItem;
import unnamed.LastDialogDismissListener;
import unnamed.LastListResultListener;
import unnamed.LastListScrollListener;
import unnamed.LastListUpdater;
import unnamed.ListConfig;
import unnamed.MessageLastAdapter;
import unnamed.MessageLastLoader;
import unnamed.MessageLastResult;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** The latest conversations, 20 a page: more load at the end, and a chat's return reloads them. */
public class WeShopMessageLastListView extends LinearLayout {
	public static final int TYPE = 250;
	private BaseActivity activity;
	private Handler handler = new Handler(Looper.getMainLooper());
	private List items = new ArrayList();
	private MessageLastAdapter adapter;
	private ListConfig listConfig = new ListConfig();
	private ListView listView;
	private View footer;
	/**
	 * One Runnable serves every load; getLoadRunnable hands it out to be run on a new thread.
	 */
	private Runnable loader = new MessageLastLoader(this);
	private int page = 1;
	/**
	 * Stays 1 until showEnd copies the server's page count.
	 */
	private int totalPages = 1;
	/**
	 * volatile, so a write on one thread is seen by the next read on another.
	 */
	private volatile boolean loading;
	private MessageLastResult response;
	private DateFormat dateParser = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
	/**
	 * Server times are parsed with the full pattern that includes seconds and shown in the shorter
	 * month-day hour:minute form; Locale.US keeps the digits fixed.
	 */
	private DateFormat dateFormatOut = new SimpleDateFormat("MM-dd HH:mm", Locale.US);

	public WeShopMessageLastListView(BaseActivity activity, ActionItem item) {
		super(activity);
		this.activity = activity;
		listView = new ListView(activity);
		listView.setId(R.id.message_last_list);
		TextView more = new TextView(activity);
		more.setText(R.string.loading);
		more.setPadding(20, 20, 20, 20);
		footer = more;
		// Passing false makes the footer row unselectable, so item clicks never fire for it.
		listView.addFooterView(footer, null, false);
		// Hidden from the start; getFooterView lets other code show it.
		footer.setVisibility(View.GONE);
		final LastListScrollListener bottom = new LastListScrollListener(this);
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			public void onScroll(AbsListView view, int first, int visible, int total) {
				// Only the three positions are passed on.
				bottom.onScroll(first, visible, total);
			}

			public void onScrollStateChanged(AbsListView view, int state) {
			}
		});
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// Replaces any result callback the activity had before.
		activity.resultCallback = new LastListResultListener(this);
		// The first page loads straight away; loading is not set for it.
		new Thread(loader).start();
	}

	public static BaseActivity getActivity(WeShopMessageLastListView v) {
		return v.activity;
	}

	public static Handler getHandler(WeShopMessageLastListView v) {
		return v.handler;
	}

	public static List getItems(WeShopMessageLastListView v) {
		return v.items;
	}

	public static MessageLastAdapter getAdapter(WeShopMessageLastListView v) {
		return v.adapter;
	}

	public static void setAdapter(WeShopMessageLastListView v, MessageLastAdapter adapter) {
		v.adapter = adapter;
	}

	public static ListConfig getListConfig(WeShopMessageLastListView v) {
		return v.listConfig;
	}

	public static ListView getListView(WeShopMessageLastListView v) {
		return v.listView;
	}

	public static Runnable getLoadRunnable(WeShopMessageLastListView v) {
		return v.loader;
	}

	public static int getPage(WeShopMessageLastListView v) {
		return v.page;
	}

	public static void setPage(WeShopMessageLastListView v, int page) {
		v.page = page;
	}

	public static void incrementPage(WeShopMessageLastListView v) {
		v.page++;
	}

	public static int getTotalPages(WeShopMessageLastListView v) {
		return v.totalPages;
	}

	public static boolean isLoading(WeShopMessageLastListView v) {
		return v.loading;
	}

	public static void setLoading(WeShopMessageLastListView v, boolean loading) {
		v.loading = loading;
	}

	public static MessageLastResult getResponse(WeShopMessageLastListView v) {
		return v.response;
	}

	public static void setResponse(WeShopMessageLastListView v, MessageLastResult response) {
		v.response = response;
	}

	public static View getFooterView(WeShopMessageLastListView v) {
		return v.footer;
	}

	public static DateFormat getDateParser(WeShopMessageLastListView v) {
		return v.dateParser;
	}

	public static DateFormat getDateFormatOut(WeShopMessageLastListView v) {
		return v.dateFormatOut;
	}

	/**
	 * Called on the loader's thread with a page: the UI thread shows it, then the list may load
	 * its next page.
	 */
	public static void showEnd(final WeShopMessageLastListView v) {
		// Set directly on the calling thread, before either post runs; the response must already
		// be stored.
		v.totalPages = v.response.pageInfo.pageCount;
		v.handler.post(new LastListUpdater(v));
		// Posted after the updater on the same handler, so loading clears only once the updater
		// has run.
		v.handler.post(() -> v.loading = false);
	}

	public static void showError(WeShopMessageLastListView v, BaseActivity activity, String message) {
		// Builds a dialog, so call it on the main thread.
		new AlertDialog.Builder(activity).setTitle(R.string.error_title).setMessage(message)
				.setPositiveButton(R.string.button_ok, new LastDialogDismissListener(v)).show();
	}
}
