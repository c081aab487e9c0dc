/*
 * Shows a three-column grid of square images below an optional tag grid, and loads pages on a
 * background thread. The constructor builds both grids, attaches the scroll, selection and touch
 * listeners, shows the loading dialog and starts loadRunnable. After a fetch, onLoadSuccess stores
 * the page count and posts GridRefreshTask to the main-thread handler. reload starts over at page
 * 1 with clearOnLoad set and the remembered first visible position reset. Helper classes use the
 * static accessors to read and change paging, lists and flags.
 */
package cn.zhui.client3503308.view;

import android.os.Handler;
import android.os.Looper;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;

import cn.zhui.client3503308.BaseActivity;
import cn.zhui.client3503308.R;
import unnamed.ActionItem;
import unnamed.ActionResult2;
import unnamed.GalleryContent;
import unnamed.GridLoadTask;
import unnamed.GridRefreshTask;
import unnamed.ItemDialogClickListener;
import unnamed.GridItemHighlightListener;
import unnamed.GridNextPageScrollListener;
import unnamed.LoadingDialog;
import unnamed.NoopTouchListener;
import unnamed.TagListAdapter;

import java.util.ArrayList;

/** A grid of square images under a strip of header tags; a tag reloads the grid for it. */
public class CListGridView extends LinearLayout {
	private BaseActivity activity;
	private ActionItem request;
	/**
	 * Bound to the main looper, so GridRefreshTask posted from the loader thread runs on the UI
	 * thread.
	 */
	private Handler uiHandler = new Handler(Looper.getMainLooper());
	private GalleryContent listData;
	private ArrayList gridItems = new ArrayList();
	private ArrayList imageItems = new ArrayList();
	private ArrayList headers = new ArrayList();
	private ActionItem selectedAction;
	private GridView tagView;
	private GridView gridView;
	/**
	 * Side of each square cell: a third of the screen width, matching the three columns. A
	 * 1080-pixel screen gives 360.
	 */
	private int cellSize;
	private int page = 1;
	private int pageCount = 1;
	private boolean loading;
	private boolean firstLoad = true;
	/**
	 * Set by reload. Helpers read and change it through isClearOnLoad and setClearOnLoad.
	 */
	private boolean clearOnLoad;
	/**
	 * First visible position kept for the scroll helpers through the accessors. -1 means none is
	 * recorded yet.
	 */
	private int lastFirstVisible = -1;
	private LoadingDialog progressDialog;
	private Runnable loadRunnable = new GridLoadTask(this);

	public CListGridView(BaseActivity activity, ActionItem item) {
		super(activity);
		this.activity = activity;
		this.request = item;
		setOrientation(VERTICAL);
		tagView = new GridView(activity);
		tagView.setId(R.id.clist_tags);
		tagView.setVisibility(GONE);
		addView(tagView);
		cellSize = activity.screenWidth / 3;
		gridView = new GridView(activity);
		gridView.setId(R.id.clist_grid);
		gridView.setNumColumns(3);
		// The scroll listener works with the same page, pageCount and loading state that the
		// accessors expose.
		gridView.setOnScrollListener(new GridNextPageScrollListener(this));
		gridView.setOnItemSelectedListener(new GridItemHighlightListener(this));
		gridView.setOnTouchListener(new NoopTouchListener(this));
		addView(gridView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		progressDialog = LoadingDialog.create(activity);
		progressDialog.show();
		new Thread(loadRunnable).start();
	}

	/** Builds the tag strip anew. */
	public void showHeaders(ArrayList list) {
		headers.clear();
		headers.addAll(list);
		// One column per tag keeps the strip on one row. The floor of 1 covers an empty list,
		// which hides the strip.
		tagView.setNumColumns(Math.max(1, headers.size()));
		tagView.setAdapter(new TagListAdapter(this, headers));
		tagView.setVisibility(headers.isEmpty() ? GONE : VISIBLE);
	}

	/** The server's failed status: its actions and retry. */
	public void showResultError(BaseActivity activity, ActionResult2 status) {
		loading = false;
		// The loading dialog closes before the choice dialog opens, and clearing loading lets a
		// retry start.
		progressDialog.dismiss();
		CharSequence[] entries = ListDialogs.entries(activity, status);
		ListDialogs.show(activity, status, entries, new ItemDialogClickListener(this, status, activity, entries));
	}

	public static void updateHeaders(CListGridView v, ArrayList list) {
		// The first call builds the adapter. Later calls refill the list object that adapter was
		// given and then notify it.
		if (v.tagView.getAdapter() == null) {
			v.showHeaders(list);
			return;
		}
		v.headers.clear();
		v.headers.addAll(list);
		((BaseAdapter) v.tagView.getAdapter()).notifyDataSetChanged();
	}

	/** Loads the first page again, with the selected tag. */
	public static void reload(CListGridView v) {
		v.page = 1;
		// Forgetting the old scroll position and marking the grid for clearing means the first
		// page replaces what the previous tag showed.
		v.lastFirstVisible = -1;
		v.clearOnLoad = true;
		v.progressDialog.show();
		new Thread(v.loadRunnable).start();
	}

	/** Called on the loader's thread after a page arrived. */
	public static void onLoadSuccess(CListGridView v) {
		// Runs on the loader thread, and listData must already hold the new page.
		v.pageCount = v.listData.pageInfo.pageCount;
		v.uiHandler.post(new GridRefreshTask(v));
	}

	public static String getExtraParams(CListGridView v) {
		return v.selectedAction == null ? "" : v.selectedAction.actionParam;
	}

	public static int getSelectedIndex(CListGridView v) {
		// Matches tags by actionParam. Returns -1 with no selection or no match.
		for (int i = 0; v.selectedAction != null && i < v.headers.size(); i++)
			if (((ActionItem) v.headers.get(i)).actionParam.equals(v.selectedAction.actionParam))
				return i;
		return -1;
	}

	public static void setSelectedAction(CListGridView v, ActionItem action) {
		v.selectedAction = action;
	}

	public static BaseActivity getActivity(CListGridView v) {
		return v.activity;
	}

	public static int getCellSize(CListGridView v) {
		return v.cellSize;
	}

	public static ArrayList getGridItems(CListGridView v) {
		return v.gridItems;
	}

	public static ArrayList getImageItems(CListGridView v) {
		return v.imageItems;
	}

	public static GridView getGridView(CListGridView v) {
		return v.gridView;
	}

	public static GalleryContent getListData(CListGridView v) {
		return v.listData;
	}

	public static void setListData(CListGridView v, GalleryContent data) {
		v.listData = data;
	}

	public static boolean isLoading(CListGridView v) {
		return v.loading;
	}

	public static void setLoading(CListGridView v, boolean loading) {
		v.loading = loading;
	}

	public static int getPage(CListGridView v) {
		return v.page;
	}

	public static void setPage(CListGridView v, int page) {
		v.page = page;
	}

	public static void nextPage(CListGridView v) {
		v.page++;
	}

	public static int getPageCount(CListGridView v) {
		return v.pageCount;
	}

	public static void setFirstLoad(CListGridView v, boolean firstLoad) {
		v.firstLoad = firstLoad;
	}

	public static Handler getUiHandler(CListGridView v) {
		return v.uiHandler;
	}

	public static ActionItem getRequestParams(CListGridView v) {
		return v.request;
	}

	public static boolean isClearOnLoad(CListGridView v) {
		return v.clearOnLoad;
	}

	public static void setClearOnLoad(CListGridView v, boolean clear) {
		v.clearOnLoad = clear;
	}

	public static int getLastFirstVisible(CListGridView v) {
		return v.lastFirstVisible;
	}

	public static void setLastFirstVisible(CListGridView v, int first) {
		v.lastFirstVisible = first;
	}

	public static Runnable getLoadRunnable(CListGridView v) {
		return v.loadRunnable;
	}

	public static LoadingDialog getProgressDialog(CListGridView v) {
		return v.progressDialog;
	}
}
