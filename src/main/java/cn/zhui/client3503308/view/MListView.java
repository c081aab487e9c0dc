/*
 * Shows a paged list in an XListView by loading each page on a new thread and posting the result
 * back to the main looper. The page counter is the shared state. refresh resets it to 1, and the
 * list's load-more task increments it; either one then starts a fresh MListViewLoadRunnable. The
 * loader reports back through onLoadComplete, which queues the update and then the end of the
 * loading indicator. The static accessors give the loader and update runnables access to this
 * view's private fields.
 */
package cn.zhui.client3503308.view;

import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;

import cn.zhui.client3503308.BaseActivity;
import cn.zhui.client3503308.R;
import cn.zhui.client3503308.component.XListView;
import unnamed.ActionItem;
import unnamed.ListConfig;
import unnamed.MListViewAdapter;
import unnamed.MListViewLoadRunnable;
import unnamed.MListViewRefreshRunnable;
import unnamed.MListViewRetryRunnable;
import unnamed.MListViewUpdateRunnable;
import unnamed.PageResult;
import unnamed.PageAction;

import java.util.List;

/** Personal-centre rows, 20 a page: pulled down it starts again, at its end it loads more. */
public class MListView extends LinearLayout {
	private BaseActivity activity;
	private ActionItem config;
	private ListConfig listConfig = new ListConfig();
	/**
	 * Bound to the main looper, so runnables posted from the loader's thread run on the UI thread.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());
	private XListView listView;
	/**
	 * Counts from 1. Because load-more increments it before starting a loader, a loader started
	 * after page 3 sees 4.
	 */
	private int page = 1;
	private int pageCount = 1;
	private PageResult result;
	private List items;
	private MListViewAdapter adapter;

	public MListView(BaseActivity activity, ActionItem item) {
		super(activity);
		this.activity = activity;
		this.config = item;
		listView = new XListView(activity);
		listView.setId(R.id.mlist_list);
		// The first task restarts from page 1. The second moves to the next page and loads it on
		// its own thread.
		listView.setTasks(new MListViewRefreshRunnable(this), new Runnable() {
			public void run() {
				page++;
				new Thread(new MListViewLoadRunnable(MListView.this)).start();
			}
		});
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// Replaces whatever reload hook the activity had, so the last list built answers reloads.
		// The retry is posted to the UI thread.
		activity.reloadCallback = new PageAction() {
			public void onReload() {
				handler.post(new MListViewRetryRunnable(MListView.this));
			}
		};
		// Construction starts the first load at once, with no further call needed.
		refresh(this);
	}

	/** Loads the first page again. */
	public static void refresh(MListView v) {
		v.page = 1;
		new Thread(new MListViewLoadRunnable(v)).start();
	}

	/** Called on the loader's thread with a page of rows: the UI thread shows them. */
	public static void onLoadComplete(final MListView v) {
		// Both runnables go to the same handler, so the rows are updated before the loading
		// indicator stops.
		v.handler.post(new MListViewUpdateRunnable(v));
		v.handler.post(new Runnable() {
			public void run() {
				v.listView.stopLoad();
			}
		});
	}

	public static BaseActivity getActivity(MListView v) {
		return v.activity;
	}

	public static Handler getHandler(MListView v) {
		return v.handler;
	}

	public static XListView getListView(MListView v) {
		return v.listView;
	}

	public static ActionItem getConfig(MListView v) {
		return v.config;
	}

	public static ListConfig getListConfig(MListView v) {
		return v.listConfig;
	}

	public static int getPage(MListView v) {
		return v.page;
	}

	/**
	 * Lets the runnables that hold this view move the page counter.
	 */
	public static void setPage(MListView v, int page) {
		v.page = page;
	}

	public static int getPageCount(MListView v) {
		return v.pageCount;
	}

	public static void setPageCount(MListView v, int pageCount) {
		v.pageCount = pageCount;
	}

	public static PageResult getResult(MListView v) {
		return v.result;
	}

	public static void setResult(MListView v, PageResult result) {
		v.result = result;
	}

	public static List getItems(MListView v) {
		return v.items;
	}

	public static void setItems(MListView v, List items) {
		v.items = items;
	}

	public static MListViewAdapter getAdapter(MListView v) {
		return v.adapter;
	}

	public static void setListAdapter(MListView v, MListViewAdapter adapter) {
		v.adapter = adapter;
	}
}
