/*
 * Shows a paged list of friends' news inside a MyScrollViewTo that is handed the refresh runnable,
 * with a footer row that reports and triggers further loads. bind builds the list, footer and
 * adapter from the first page it is given, then posts a FriendDynamicFinishLoadingTask to the main
 * thread. Refresh and loadMore both guard on the shared loading flag and run their work on new
 * threads, and finishLoading clears that flag. The static accessors give code holding this view
 * its page counters, list, adapter, footer and handler.
 */
package cn.zhui.client3503308.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client3503308.BaseActivity;
import cn.zhui.client3503308.R;
import cn.zhui.client3503308.component.MyScrollViewTo;
import unnamed.FriendDynamicAdapter;
import unnamed.FriendDynamicList;
import unnamed.FriendDynamicLoader;
import unnamed.FriendDynamicPager;
import unnamed.FriendDynamicFinishLoadingTask;
import unnamed.Reloadable;

import java.util.List;

/** Friends' news, 20 a page: pulled down (or the refresh button) it starts again, at its end it loads more. */
public class WeShopFriendDynamicView extends LinearLayout {
	public static final int TYPE = 252;
	private BaseActivity activity;
	/**
	 * Bound to the main looper, so work posted from a loader thread runs on the UI thread.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());
	private ListView listView;
	private Footer footer;
	private FriendDynamicAdapter adapter;
	private List dynamicList;
	private int page;
	private int pageCount;
	/**
	 * Set for the whole of any load until finishLoading runs; both refresh and loadMore return
	 * early while it holds.
	 */
	private boolean loading;

	/** The list's last row: it tells whether more news can load, and loads it when tapped. */
	public static class Footer extends TextView {
		public boolean finished;

		Footer(Context context) {
			super(context);
		}
	}

	/**
	 * Only the view itself exists after this; every field stays null until bind runs.
	 */
	public WeShopFriendDynamicView(Context context) {
		super(context);
	}

	public void bind(BaseActivity activity, FriendDynamicList list) {
		this.activity = activity;
		listView = new ListView(activity);
		listView.setId(R.id.dynamic_list);
		footer = new Footer(activity);
		footer.setPadding(20, 20, 20, 20);
		footer.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				loadMore();
			}
		});
		listView.addFooterView(footer);
		dynamicList = list.items;
		page = list.page.current;
		pageCount = list.page.total;
		// Example: page 3 of 3 marks the footer finished, so neither scrolling nor a tap loads
		// more.
		footer.finished = page == pageCount;
		adapter = new FriendDynamicAdapter(this, activity, dynamicList);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			public void onScroll(AbsListView view, int first, int visible, int total) {
				// Total counts the footer too: this loads once the last row shows and the list is
				// longer than the screen, e.g. first 12, visible 8, total 20. A list that fits on
				// screen (visible equals total) loads more only through a tap on the footer.
				if (visible < total && first + visible >= total)
					loadMore();
			}

			public void onScrollStateChanged(AbsListView view, int state) {
			}
		});
		final Runnable refresh = new Runnable() {
			public void run() {
				if (loading)
					return;
				loading = true;
				new Thread(new FriendDynamicLoader(WeShopFriendDynamicView.this)).start();
			}
		};
		activity.refreshCallback = new Reloadable() {
			public void onRefresh() {
				refresh.run();
			}
		};
		addView(new MyScrollViewTo(activity, listView, refresh), new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		// Holds off scroll-triggered loads during the first layout until finishLoading clears the
		// flag.
		loading = true;
		handler.post(new FriendDynamicFinishLoadingTask(this));
	}

	private void loadMore() {
		if (loading || footer.finished)
			return;
		loading = true;
		// Raised before the thread starts, so getPage already gives the page to fetch: page 1 asks
		// for 2.
		page++;
		footer.setText(R.string.loading);
		new Thread(new FriendDynamicPager(this)).start();
	}

	/** Ends a load: the footer tells whether more can load. */
	public static void finishLoading(WeShopFriendDynamicView v) {
		// Sets view text, so call it on the main thread, e.g. through getHandler.
		v.loading = false;
		v.footer.setText(v.footer.finished ? R.string.dynamic_end : R.string.dynamic_more);
	}

	public static String getUserId(WeShopFriendDynamicView v) {
		return v.activity.actionItem.sourceId;
	}

	public static int getPage(WeShopFriendDynamicView v) {
		return v.page;
	}

	public static void setPage(WeShopFriendDynamicView v, int page) {
		v.page = page;
	}

	public static int getPageCount(WeShopFriendDynamicView v) {
		return v.pageCount;
	}

	public static void setPageCount(WeShopFriendDynamicView v, int pageCount) {
		v.pageCount = pageCount;
	}

	public static Footer getFooter(WeShopFriendDynamicView v) {
		return v.footer;
	}

	public static Handler getHandler(WeShopFriendDynamicView v) {
		return v.handler;
	}

	public static List getDynamicList(WeShopFriendDynamicView v) {
		return v.dynamicList;
	}

	public static void setDynamicList(WeShopFriendDynamicView v, List list) {
		v.dynamicList = list;
	}

	public static FriendDynamicAdapter getAdapter(WeShopFriendDynamicView v) {
		return v.adapter;
	}
}
