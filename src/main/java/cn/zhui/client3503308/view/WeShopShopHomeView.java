/*
 * Shows a shop's home page and pages through its items. showShopHome builds the header, the
 * category and tag filters and an XListView, then starts the first search. Each load goes from
 * search or loadMore to startSearch, which sets loading, shows the progress dialog and runs
 * SearchItemsTask on a new thread. Dismissing that dialog clears loading and stops the list's load
 * indicator. The shown search's filters are kept in shownCid, shownTag and shownKeywords, so later
 * pages and refresh repeat them. Helper classes read and write the counters, lists and flags
 * through the static accessors at the end.
 */
package cn.zhui.client3503308.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3503308.BaseActivity;
import cn.zhui.client3503308.R;
import cn.zhui.client3503308.component.XListView;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.AppUtils;
import unnamed.ShopHomeErrorDismissListener;
import unnamed.LayoutParamsApplier;
import unnamed.SearchBoxInitialLayoutApplier;
import unnamed.LoadingDialog;
import unnamed.RefreshViewTask;
import unnamed.SearchEditorActionListener;
import unnamed.SearchItemsTask;
import unnamed.SearchTouchResetListener;
import unnamed.ShopHeaderTouchResetListener;
import unnamed.ShopHomeAdapter;
import unnamed.ShopHomeRefreshTask;
import unnamed.ShopHomeResult;
import unnamed.ShopItemPair;
import unnamed.ShowSoftInputTask;
import unnamed.TouchEventResetHandler;

import java.util.ArrayList;
import java.util.Timer;

/**
 * A shop's home: its header, a search box, its categories and tags, and its items two a row, 20 a
 * page, the next page loaded at the list's end.
 */
public class WeShopShopHomeView extends LinearLayout {
	private BaseActivity activity;
	private ActionItem actionItem;
	private final Handler uiHandler = new Handler(Looper.getMainLooper());
	private Dialog progressDialog;
	private XListView listView;
	private ShopHomeAdapter itemAdapter;
	private EditText searchInput;
	private View filters;
	/**
	 * Cleared by each new search; helper tasks reach it through getAllItems, and displayItems
	 * holds the rows that buildDisplayItems makes.
	 */
	private final ArrayList allItems = new ArrayList();
	private ArrayList displayItems = new ArrayList();
	/**
	 * loading keeps loadMore from starting a second request while one runs. startSearch sets it,
	 * and dismissing the progress dialog clears it. search sets fullReload to mark a load that
	 * starts from page 1.
	 */
	private boolean fullReload, searchPending, inputActive, loading;
	/**
	 * Pages count from 1. When currentPage is at or above pageCount, there is no next page, so
	 * with both at 1 loadMore does nothing until setPageCount raises the count.
	 */
	private int currentPage = 1, pageCount = 1;
	/**
	 * These are kept apart from the shown filters and are used only through their static
	 * accessors; search neither reads nor changes them.
	 */
	private long categoryId;
	private String keywords = "";
	/** The filters of the search shown, which its next pages keep. */
	private long shownCid;
	private String shownTag = "", shownKeywords = "";

	public WeShopShopHomeView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public void showShopHome(BaseActivity activity, ActionItem item, ShopHomeResult result) {
		this.activity = activity;
		this.actionItem = item;
		LayoutInflater.from(activity).inflate(R.layout.shop_home, this, true);
		((TextView) findViewById(R.id.shop_name)).setText(result.name);
		((TextView) findViewById(R.id.shop_notice)).setText(result.notice);
		activity.updateTitle(result.name, null);
		// The logo's size is 48 dp in pixels, and the same value is used for the image URL and for
		// the loader's width and height.
		int logo = AppUtils.dipToPx(activity, 48);
		activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, result.logo, logo, logo),
				(ImageView) findViewById(R.id.shop_logo), activity.defaultImage, logo, logo, null, 0);
		filters = findViewById(R.id.shop_filters);
		// The filter button toggles the filter panel, and hidePopup closes it again when a filter
		// is chosen.
		findViewById(R.id.shop_filter).setOnClickListener(v -> filters.setVisibility(filters.getVisibility() == VISIBLE ? GONE : VISIBLE));
		LinearLayout categories = (LinearLayout) findViewById(R.id.shop_categories);
		for (Object o : result.categories) {
			final ShopHomeResult.ShopCategory category = (ShopHomeResult.ShopCategory) o;
			// A category filter searches that category with an empty tag and empty keywords, which
			// replaces whatever filters were shown.
			addFilter(categories, category.name, () -> search(category.id, "", ""));
		}
		LinearLayout tags = (LinearLayout) findViewById(R.id.shop_tags);
		for (Object o : result.tags) {
			final String tag = String.valueOf(o);
			// A tag filter searches every category (0) with only that tag.
			addFilter(tags, tag, () -> search(0, tag, ""));
		}
		searchInput = (EditText) findViewById(R.id.shop_search);
		// The box starts unfocusable so that a tap reaches its click listener; openSearchBox makes
		// it focusable.
		searchInput.setFocusable(false);
		searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
		searchInput.setOnClickListener(v -> openSearchBox());
		// Posted to this view's queue, the box's starting layout is applied on a later pass of the
		// main thread.
		post(new SearchBoxInitialLayoutApplier(this, (RelativeLayout.LayoutParams) searchInput.getLayoutParams()));
		findViewById(R.id.shop_header).setOnTouchListener(new ShopHeaderTouchResetListener(this));
		listView = new XListView(activity);
		listView.setOnTouchListener(new SearchTouchResetListener(this));
		// loadMore is the list's second task, and it fetches the next page only when no load runs
		// and another page exists.
		listView.setTasks(new RefreshViewTask(this), () -> loadMore());
		((FrameLayout) findViewById(R.id.shop_list_box)).addView(listView);
		activity.touchCallback = new TouchEventResetHandler(this);
		// Posting to uiHandler runs ShopHomeRefreshTask on the main thread, whichever thread calls
		// the activity's refresh.
		activity.refreshCallback = () -> uiHandler.post(new ShopHomeRefreshTask(this));
		progressDialog = LoadingDialog.create(activity);
		progressDialog.setOnDismissListener(d -> {
			loading = false;
			// Every load shows this dialog, so its dismissal ends both first-page and next-page
			// loads in the list.
			listView.stopLoad();
		});
		// The page holds the focus while the search box is folded, so the touch listeners find one.
		setFocusableInTouchMode(true);
		requestFocus();
		// The first page loads with no category, tag or keywords.
		search(0, "", "");
	}

	private void addFilter(LinearLayout row, String title, final Runnable search) {
		Button button = new Button(activity);
		button.setText(title);
		button.setOnClickListener(v -> {
			// The filter panel closes before the search starts.
			hidePopup();
			search.run();
		});
		row.addView(button);
	}

	/** A tap on the folded search box opens it for typing. */
	private void openSearchBox() {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) searchInput.getLayoutParams();
		// Widens the box to half the screen; LayoutParamsApplier applies the params from the
		// view's queue.
		params.width = activity.screenWidth / 2;
		post(new LayoutParamsApplier(this, params));
		searchInput.setFocusableInTouchMode(true);
		searchInput.requestFocus();
		inputActive = true;
		// ShowSoftInputTask runs 300 ms later on the Timer's own thread, after focus has moved to
		// the box.
		new Timer().schedule(new ShowSoftInputTask(this), 300);
	}

	/** Shows the first page of the shop's items in the category (0 = any), with the tag and keywords. */
	public void search(long cid, String tag, String kw) {
		shownCid = cid;
		shownTag = tag;
		shownKeywords = kw;
		// Resetting both counters stops loadMore from asking for further pages until this load
		// updates pageCount.
		currentPage = 1;
		pageCount = 1;
		allItems.clear();
		fullReload = true;
		startSearch();
	}

	/**
	 * The first page and later pages share this path, and every request carries the shown filters,
	 * never categoryId or keywords.
	 */
	private void startSearch() {
		loading = true;
		progressDialog.show();
		new Thread(new SearchItemsTask(this, shownCid, shownTag, shownKeywords)).start();
	}

	private void loadMore() {
		// Either a load is running or the last page is shown, so the indicator stops and nothing
		// is fetched. For example, currentPage 3 with pageCount 3 returns here, while currentPage
		// 2 with pageCount 3 moves on to page 3.
		if (loading || currentPage >= pageCount) {
			listView.stopLoad();
			return;
		}
		currentPage++;
		startSearch();
	}

	public void hidePopup() {
		filters.setVisibility(GONE);
	}

	/** The pairs of a two-column row for each two items. */
	public static ArrayList buildDisplayItems(WeShopShopHomeView v, ArrayList items) {
		ArrayList pairs = new ArrayList();
		// For example, five items give three pairs: (0,1), (2,3) and (4,null). An empty list gives
		// no pairs.
		for (int i = 0; i < items.size(); i += 2) {
			ShopItemPair pair = new ShopItemPair(v);
			// Every item must be a PersonalCenterItem, or the cast throws ClassCastException.
			pair.left = (unnamed.PersonalCenterItem) items.get(i);
			pair.right = i + 1 < items.size() ? (unnamed.PersonalCenterItem) items.get(i + 1) : null;
			pairs.add(pair);
		}
		return pairs;
	}

	/** The search shown, from its first page again. */
	public static void refresh(WeShopShopHomeView v) {
		// Through search, this resets both counters to 1 and clears allItems before it loads.
		v.search(v.shownCid, v.shownTag, v.shownKeywords);
	}

	public static void showError(WeShopShopHomeView v, BaseActivity activity, String message) {
		new AlertDialog.Builder(activity).setTitle(R.string.dialog_title).setMessage(message)
				.setPositiveButton(R.string.button_ok, new ShopHomeErrorDismissListener(v)).show();
	}

	public static BaseActivity getActivity(WeShopShopHomeView v) { return v.activity; }
	public static ActionItem getActionItem(WeShopShopHomeView v) { return v.actionItem; }
	public static ArrayList getAllItems(WeShopShopHomeView v) { return v.allItems; }
	public static ArrayList getDisplayItems(WeShopShopHomeView v) { return v.displayItems; }
	public static void setDisplayItems(WeShopShopHomeView v, ArrayList items) { v.displayItems = items; }
	public static boolean isFullReload(WeShopShopHomeView v) { return v.fullReload; }
	public static void setFullReload(WeShopShopHomeView v, boolean b) { v.fullReload = b; }
	public static boolean isSearchPending(WeShopShopHomeView v) { return v.searchPending; }
	public static void setSearchPending(WeShopShopHomeView v, boolean b) { v.searchPending = b; }
	public static void setInputActive(WeShopShopHomeView v, boolean b) { v.inputActive = b; }
	public static int getCurrentPage(WeShopShopHomeView v) { return v.currentPage; }
	public static void setCurrentPage(WeShopShopHomeView v, int page) { v.currentPage = page; }
	public static int getPageCount(WeShopShopHomeView v) { return v.pageCount; }
	public static void setPageCount(WeShopShopHomeView v, int count) { v.pageCount = count; }
	public static XListView getListView(WeShopShopHomeView v) { return v.listView; }
	public static Handler getUiHandler(WeShopShopHomeView v) { return v.uiHandler; }
	public static Dialog getProgressDialog(WeShopShopHomeView v) { return v.progressDialog; }
	public static ShopHomeAdapter getItemAdapter(WeShopShopHomeView v) { return v.itemAdapter; }
	public static void setItemAdapter(WeShopShopHomeView v, ShopHomeAdapter adapter) { v.itemAdapter = adapter; }
	public static EditText getSearchInput(WeShopShopHomeView v) { return v.searchInput; }
	public static long getCategoryId(WeShopShopHomeView v) { return v.categoryId; }
	public static void setCategoryId(WeShopShopHomeView v, long id) { v.categoryId = id; }
	public static String getKeywords(WeShopShopHomeView v) { return v.keywords; }
	public static void setKeywords(WeShopShopHomeView v, String kw) { v.keywords = kw; }
	/**
	 * The content width is the activity's full screen width.
	 */
	public static int getContentWidth(WeShopShopHomeView v) { return v.activity.screenWidth; }
	/**
	 * The popup holder is this view itself.
	 */
	public static WeShopShopHomeView getPopupHolder(WeShopShopHomeView v) { return v; }
}
