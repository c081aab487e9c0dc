/*
 * Shows a two-column grid of tiles below an optional tab grid and an empty-text line, and loads
 * pages on a background thread. The constructor builds the views, shows the loading dialog and
 * starts loadTask. Scrolling to the end of the grid starts the next page the same way. After a
 * fetch, postListUpdate stores the page count and posts ListRefreshTask to the main-thread
 * handler. reloadTab starts over at page 1 for the selected tab. Helper classes reach the paging
 * flags, lists and views through the static accessors.
 */
package cn.zhui.client3503308.view;

import android.os.Handler;
import android.os.Looper;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3503308.BaseActivity;
import cn.zhui.client3503308.R;
import unnamed.ActionItem;
import unnamed.ActionResult2;
import unnamed.FetchListTask;
import unnamed.GalleryContent;
import unnamed.ListRefreshTask;
import unnamed.LoadingDialog;
import unnamed.TabAdapter;
import unnamed.GridImgTxtResultChoiceListener;

import java.util.ArrayList;

/** A grid of priced tiles or image cells under a strip of tabs; a tab reloads the grid for it. */
public class CListGridImgTxtView extends LinearLayout {
	private BaseActivity activity;
	private ActionItem request;
	/**
	 * Bound to the main looper, so tasks posted from the loader thread run on the UI thread.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());
	private GalleryContent result;
	private ArrayList itemList = new ArrayList();
	private ArrayList imageList = new ArrayList();
	private ArrayList tabs = new ArrayList();
	private ActionItem selectedTab;
	private GridView tabView;
	private TextView emptyView;
	private GridView gridView;
	private int pageNumber = 1;
	private int pageCount = 1;
	/**
	 * True after reloadTab and false for a next page started by scrolling. The loader reads it
	 * through isRefresh.
	 */
	private boolean refresh;
	private boolean loading;
	private boolean firstLoad = true;
	private int listType;
	private LoadingDialog progressDialog;
	private Runnable loadTask = new FetchListTask(this);

	public CListGridImgTxtView(BaseActivity activity, ActionItem item) {
		super(activity);
		this.activity = activity;
		this.request = item;
		setOrientation(VERTICAL);
		tabView = new GridView(activity);
		tabView.setId(R.id.clist_tabs);
		tabView.setVisibility(GONE);
		addView(tabView);
		emptyView = new TextView(activity);
		emptyView.setText(R.string.list_empty);
		emptyView.setVisibility(GONE);
		addView(emptyView);
		gridView = new GridView(activity);
		gridView.setId(R.id.clist_grid);
		gridView.setNumColumns(2);
		gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
			public void onScroll(AbsListView view, int first, int visible, int total) {
				// Loads more only when the grid overflows the screen, the last item is visible,
				// pages remain and no load is running. For total 20, first 12 and visible 8, 12 +
				// 8 equals 20, so page 1 of 3 moves on to page 2.
				if (visible < total && first + visible == total && pageNumber < pageCount && !loading) {
					// Set before the thread starts, so the frequent scroll callbacks that follow
					// don't start a second load.
					loading = true;
					refresh = false;
					pageNumber++;
					progressDialog.show();
					new Thread(loadTask).start();
				}
			}

			public void onScrollStateChanged(AbsListView view, int state) {
			}
		});
		// Zero height with weight 1 gives the grid the height left under the tabs and the empty
		// text.
		addView(gridView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		progressDialog = LoadingDialog.create(activity);
		progressDialog.show();
		new Thread(loadTask).start();
	}

	/** Builds the tab strip anew; the empty text shows when the page brought nothing. */
	public void showEmptyView(ArrayList list) {
		tabs.clear();
		tabs.addAll(list);
		// One column per tab keeps the strip on one row. The floor of 1 covers an empty list,
		// which also hides the strip.
		tabView.setNumColumns(Math.max(1, tabs.size()));
		tabView.setAdapter(new TabAdapter(this, tabs));
		tabView.setVisibility(tabs.isEmpty() ? GONE : VISIBLE);
		// result must already hold the loaded page here. The empty text shows only when both its
		// items and its images are empty.
		emptyView.setVisibility(result.items.isEmpty() && result.images.isEmpty() ? VISIBLE : GONE);
	}

	/** The server's failed status: its actions and retry. */
	public void showActionResult(BaseActivity activity, ActionResult2 status) {
		// Clearing the flag lets the retry offered in the dialog start a new load.
		loading = false;
		CharSequence[] entries = ListDialogs.entries(activity, status);
		ListDialogs.show(activity, status, entries, new GridImgTxtResultChoiceListener(this, status, activity, entries));
	}

	public static void setTabList(CListGridImgTxtView v, ArrayList list) {
		// Needs the adapter that showEmptyView sets. The list is refilled in place because that
		// adapter was given this same object.
		v.tabs.clear();
		v.tabs.addAll(list);
		((BaseAdapter) v.tabView.getAdapter()).notifyDataSetChanged();
	}

	/** Called on the loader's thread after a page arrived. */
	public static void postListUpdate(CListGridImgTxtView v) {
		// Runs on the loader thread, and pageCount is updated before the refresh is posted.
		v.pageCount = v.result.pageInfo.pageCount;
		v.handler.post(new ListRefreshTask(v));
	}

	/** Loads the first page again, with the selected tab. */
	public static void reloadTab(CListGridImgTxtView v) {
		// Resetting to page 1 and setting refresh starts the grid again for the newly selected
		// tab.
		v.pageNumber = 1;
		v.refresh = true;
		v.progressDialog.show();
		new Thread(v.loadTask).start();
	}

	public static void selectTab(CListGridImgTxtView v, ActionItem tab) {
		v.selectedTab = tab;
	}

	public static int getSelectedTab(CListGridImgTxtView v) {
		// Matches tabs by actionParam. Returns -1 with no selection or no match.
		for (int i = 0; v.selectedTab != null && i < v.tabs.size(); i++)
			if (((ActionItem) v.tabs.get(i)).actionParam.equals(v.selectedTab.actionParam))
				return i;
		return -1;
	}

	public static String getExtraParams(CListGridImgTxtView v) {
		// With no tab selected the extra parameter is an empty string.
		return v.selectedTab == null ? "" : v.selectedTab.actionParam;
	}

	public static BaseActivity getActivity(CListGridImgTxtView v) {
		return v.activity;
	}

	public static Handler getHandler(CListGridImgTxtView v) {
		return v.handler;
	}

	public static ActionItem getRequest(CListGridImgTxtView v) {
		return v.request;
	}

	public static GalleryContent getResult(CListGridImgTxtView v) {
		return v.result;
	}

	public static void setResult(CListGridImgTxtView v, GalleryContent result) {
		v.result = result;
	}

	public static int getPageNumber(CListGridImgTxtView v) {
		return v.pageNumber;
	}

	public static void setPageNumber(CListGridImgTxtView v, int page) {
		v.pageNumber = page;
	}

	public static boolean isRefresh(CListGridImgTxtView v) {
		return v.refresh;
	}

	public static void setRefresh(CListGridImgTxtView v, boolean refresh) {
		v.refresh = refresh;
	}

	public static void setLoading(CListGridImgTxtView v, boolean loading) {
		v.loading = loading;
	}

	public static void setFirstLoad(CListGridImgTxtView v, boolean firstLoad) {
		v.firstLoad = firstLoad;
	}

	public static LoadingDialog getProgressDialog(CListGridImgTxtView v) {
		return v.progressDialog;
	}

	public static Runnable getLoadTask(CListGridImgTxtView v) {
		return v.loadTask;
	}

	public static ArrayList getItemList(CListGridImgTxtView v) {
		return v.itemList;
	}

	public static ArrayList getImageList(CListGridImgTxtView v) {
		return v.imageList;
	}

	public static int getItemWidth(CListGridImgTxtView v) {
		// Half the screen width per tile, for the two columns: 1080 gives 540.
		return v.activity.screenWidth / 2;
	}

	public static int getListType(CListGridImgTxtView v) {
		return v.listType;
	}

	public static GridView getGridView(CListGridImgTxtView v) {
		return v.gridView;
	}
}
