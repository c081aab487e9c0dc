/*
 * Shows a horizontal gallery below an optional grid menu of navigation entries and loads pages on
 * a background thread. The constructor lays out both views, hooks the activity's refresh and
 * reload callbacks, shows a loading dialog and starts the fetch task. Helper classes then read and
 * change the paging and loading state through the static accessors. After a fetch,
 * showLoadedContent records the page count and posts a loader to the handler, which merges the
 * page into the view. reload starts again from page 1 with reset set. getQuery exposes the
 * selected navigation entry's actionParam for the fetch.
 */
package cn.zhui.client3503308.view;

import android.os.Handler;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.LinearLayout;

import cn.zhui.client3503308.BaseActivity;
import cn.zhui.client3503308.R;
import unnamed.ActionItem;
import unnamed.ActionResult2;
import unnamed.GalleryContent;
import unnamed.GalleryDataLoader;
import unnamed.GalleryFetchTask;
import unnamed.GalleryHandler;
import unnamed.GalleryItemClickListener;
import unnamed.GalleryResultChoiceListener;
import unnamed.GalleryItemSelectListener;
import unnamed.GalleryActionListener;
import unnamed.GalleryRefreshListener;
import unnamed.GalleryTextAdapter;
import unnamed.LoadingDialog;

import java.util.ArrayList;

/** A gallery of banners or goods under a text menu of navigation entries. */
public class CListGalleryView extends LinearLayout {
	public Handler handler = new GalleryHandler(this);
	private BaseActivity activity;
	private ActionItem actionItem;
	private GalleryContent content;
	private ArrayList items = new ArrayList();
	private ArrayList images = new ArrayList();
	private ArrayList navigation = new ArrayList();
	private ActionItem selectedAction;
	private GridView navigationView;
	private Gallery gallery;
	/**
	 * Pages are numbered from 1. pageCount is replaced from each loaded page's info.
	 */
	private int page = 1;
	private int pageCount = 1;
	private boolean loading;
	/**
	 * Set only by reload here. Helpers read and clear it through isReset and setReset.
	 */
	private boolean reset;
	private boolean firstLoad = true;
	private LoadingDialog progressDialog;
	private Runnable fetchTask = new GalleryFetchTask(this);

	public CListGalleryView(BaseActivity activity, ActionItem item) {
		super(activity);
		this.activity = activity;
		this.actionItem = item;
		setOrientation(VERTICAL);
		navigationView = new GridView(activity);
		navigationView.setId(R.id.clist_navigation);
		navigationView.setVisibility(GONE);
		addView(navigationView);
		gallery = new Gallery(activity);
		gallery.setId(R.id.clist_gallery);
		gallery.setOnItemClickListener(new GalleryItemClickListener(this));
		// Zero height with weight 1 gives the gallery all the height that the navigation grid
		// leaves.
		addView(gallery, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		activity.refreshCallback = new GalleryRefreshListener(this);
		activity.reloadCallback = new GalleryActionListener(this);
		progressDialog = LoadingDialog.create(activity);
		progressDialog.show();
		// The first fetch starts at once, off the main thread, with the dialog already showing.
		new Thread(fetchTask).start();
	}

	/** Builds the navigation menu anew. */
	public void initNavigation(ArrayList list) {
		navigation.clear();
		navigation.addAll(list);
		// One column per entry puts the whole menu on one row: 4 entries give 4 columns. The floor
		// of 1 keeps the count valid for an empty list, and an empty menu is hidden anyway.
		navigationView.setNumColumns(Math.max(1, navigation.size()));
		navigationView.setAdapter(new GalleryTextAdapter(this, navigation));
		navigationView.setVisibility(navigation.isEmpty() ? GONE : VISIBLE);
	}

	/** The server's failed status: its actions and retry. */
	public void showResult(BaseActivity activity, ActionResult2 status) {
		// Clearing the flag lets a later load start after the failure.
		loading = false;
		CharSequence[] entries = ListDialogs.entries(activity, status);
		ListDialogs.show(activity, status, entries, new GalleryResultChoiceListener(this, status, activity, entries));
	}

	public static void updateNavigation(CListGalleryView v, ArrayList list) {
		// The first call builds the adapter. Later calls refill the same list object the adapter
		// was given and then notify it, so the adapter stays in place.
		if (v.navigationView.getAdapter() == null) {
			v.initNavigation(list);
			return;
		}
		v.navigation.clear();
		v.navigation.addAll(list);
		((BaseAdapter) v.navigationView.getAdapter()).notifyDataSetChanged();
	}

	/** Called on the fetch thread after a page arrived: the UI thread merges it. */
	public static void showLoadedContent(CListGalleryView v) {
		// Runs on the fetch thread, and content must already hold the new page.
		v.pageCount = v.content.pageInfo.pageCount;
		// The selection listener is bound once, to the first page's content. Later pages keep that
		// listener.
		if (v.page == 1)
			v.gallery.setOnItemSelectedListener(new GalleryItemSelectListener(v, v.content));
		v.handler.post(new GalleryDataLoader(v));
	}

	/** Loads the first page again, with the selected navigation entry. */
	public static void reload(CListGalleryView v) {
		v.page = 1;
		v.reset = true;
		v.progressDialog.show();
		new Thread(v.fetchTask).start();
	}

	public static String getQuery(CListGalleryView v) {
		// With no selection the query is an empty string.
		return v.selectedAction == null ? "" : v.selectedAction.actionParam;
	}

	public static void setSelectedAction(CListGalleryView v, ActionItem action) {
		v.selectedAction = action;
	}

	/**
	 * Matches by actionParam, so an equal entry from a rebuilt list still counts. Returns -1 when
	 * nothing is selected or no entry matches.
	 */
	public static int getSelectedIndex(CListGalleryView v) {
		for (int i = 0; v.selectedAction != null && i < v.navigation.size(); i++)
			if (((ActionItem) v.navigation.get(i)).actionParam.equals(v.selectedAction.actionParam))
				return i;
		return -1;
	}

	public static BaseActivity getActivity(CListGalleryView v) {
		return v.activity;
	}

	public static ActionItem getActionItem(CListGalleryView v) {
		return v.actionItem;
	}

	public static GalleryContent getContent(CListGalleryView v) {
		return v.content;
	}

	public static void setContent(CListGalleryView v, GalleryContent content) {
		v.content = content;
	}

	public static Runnable getFetchTask(CListGalleryView v) {
		return v.fetchTask;
	}

	public static Gallery getGallery(CListGalleryView v) {
		return v.gallery;
	}

	public static int getImageWidth(CListGalleryView v) {
		// Banner size comes from the screen width. A 720-pixel screen gives 480 wide through this
		// method and 360 high through getImageHeight.
		return v.activity.screenWidth * 2 / 3;
	}

	public static int getImageHeight(CListGalleryView v) {
		return v.activity.screenWidth / 2;
	}

	public static ArrayList getItems(CListGalleryView v) {
		return v.items;
	}

	public static ArrayList getImages(CListGalleryView v) {
		return v.images;
	}

	public static int getPage(CListGalleryView v) {
		return v.page;
	}

	public static void setPage(CListGalleryView v, int page) {
		v.page = page;
	}

	public static void nextPage(CListGalleryView v) {
		v.page++;
	}

	public static int getPageCount(CListGalleryView v) {
		return v.pageCount;
	}

	public static boolean isLoading(CListGalleryView v) {
		return v.loading;
	}

	public static void setLoading(CListGalleryView v, boolean loading) {
		v.loading = loading;
	}

	public static boolean isReset(CListGalleryView v) {
		return v.reset;
	}

	public static void setReset(CListGalleryView v, boolean reset) {
		v.reset = reset;
	}

	public static void setFirstLoad(CListGalleryView v, boolean firstLoad) {
		v.firstLoad = firstLoad;
	}

	public static LoadingDialog getProgressDialog(CListGalleryView v) {
		return v.progressDialog;
	}

	public static void setProgressDialog(CListGalleryView v, LoadingDialog dialog) {
		v.progressDialog = dialog;
	}
}
