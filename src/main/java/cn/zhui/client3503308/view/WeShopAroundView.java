/*
 * Inflates the nearby-shops layout and wires the search field, city label and shop list in the
 * constructor. bind later supplies the activity, the district list and the first page of shops.
 * The districts back a popup list held in a static field, so every instance shares it and each
 * bind replaces it; tapping the city label drops it below the label. Paging and search state
 * (keyword, page index and count, last visible row, loading and first-load flags) live here and
 * are read and written through the static accessors. postUpdate queues a list refresh on the main
 * looper.
 */
package cn.zhui.client3503308.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.zhui.client3503308.BaseActivity;
import cn.zhui.client3503308.R;
import unnamed.ActionItem;
import unnamed.AroundCityAdapter;
import unnamed.AroundCityClickListener;
import unnamed.AroundListScrollListener;
import unnamed.AroundSearchClickListener;
import unnamed.AroundSearchEditorActionListener;
import unnamed.AroundSearchTextWatcher;
import unnamed.AroundShopAdapter;
import unnamed.AroundShopItemClickListener;
import unnamed.AroundShopsLoadTask;
import unnamed.AroundShopsUpdateTask;
import unnamed.City;
import unnamed.DismissDialogClickListener;
import unnamed.ListConfig;
import unnamed.ShopListResult;

import java.util.ArrayList;

/**
 * The nearby shops, 10 a page with more at the list's end, narrowed by a city from the popup and
 * by a keyword.
 */
public class WeShopAroundView extends LinearLayout {
	/** The city list, shown under the city label. */
	private static PopupWindow cityPopup;

	/**
	 * Set once in the constructor from the context's input method service, and public.
	 */
	public InputMethodManager inputManager;
	private BaseActivity activity;
	private ActionItem action;
	private ArrayList cities;
	private City selectedCity;
	private final Handler uiHandler = new Handler(Looper.getMainLooper());
	private final TextView cityLabel;
	private final EditText searchInput;
	private final View searchIcon;
	private final ListView shopListView;
	/**
	 * Set as the list's scroll listener below, so it carries the AroundListScrollListener.
	 */
	private final ListConfig scrollListener = new ListConfig(new AroundListScrollListener(this));
	private AroundShopAdapter shopAdapter;
	/**
	 * Final and only appended to, so anything holding it sees each page's shops added in place.
	 * bind adds the first page.
	 */
	private final ArrayList shops = new ArrayList();
	private ShopListResult shopResponse;
	private final Runnable loadTask = new AroundShopsLoadTask(this);
	private String keyword = "";
	/**
	 * Starts at 1 to match the first page handed to bind.
	 */
	private int pageIndex = 1;
	/**
	 * Stays 1 until a response sets it through setPageCount.
	 */
	private int pageCount = 1;
	/**
	 * -1 means no row has been recorded yet.
	 */
	private int lastVisibleItem = -1;
	private boolean loading;
	private boolean firstLoad = true;

	public WeShopAroundView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		inflate(context, R.layout.weshop_around, this);
		inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		cityLabel = (TextView) findViewById(R.id.around_city);
		searchInput = (EditText) findViewById(R.id.around_search);
		searchIcon = findViewById(R.id.around_search_icon);
		shopListView = (ListView) findViewById(R.id.around_list);
		shopListView.setOnScrollListener(scrollListener);
		shopListView.setOnItemClickListener(new AroundShopItemClickListener(this));
		searchInput.setOnClickListener(new AroundSearchClickListener(this));
		searchInput.setOnEditorActionListener(new AroundSearchEditorActionListener(this));
		searchInput.addTextChangedListener(new AroundSearchTextWatcher(this));
		cityLabel.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// bind must have run first, since the popup is created there and the static field
				// is null until then.
				cityPopup.showAsDropDown(cityLabel);
			}
		});
	}

	/** Shows the first page; the first district is the one it was loaded for. */
	public void bind(BaseActivity activity, ArrayList districts, ActionItem action, ShopListResult firstPage) {
		this.activity = activity;
		this.action = action;
		this.cities = districts;
		// An empty district list leaves selectedCity null and the label unchanged.
		if (!districts.isEmpty()) {
			selectedCity = (City) districts.get(0);
			cityLabel.setText(selectedCity.name);
		}
		ListView cityList = new ListView(activity);
		cityList.setAdapter(new AroundCityAdapter(this, activity, districts));
		cityList.setOnItemClickListener(new AroundCityClickListener(this));
		// Half the screen wide and focusable; with the background set below it takes focus and can
		// be dismissed by touching outside.
		cityPopup = new PopupWindow(cityList, activity.screenWidth / 2, LayoutParams.WRAP_CONTENT, true);
		cityPopup.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
		// The first page is kept as the current response, and its shops start the list.
		shopResponse = firstPage;
		shops.addAll(firstPage.shops);
		// Run directly on the calling thread, unlike postUpdate, which queues the same task on the
		// main looper.
		new AroundShopsUpdateTask(this).run();
	}

	public static void postUpdate(WeShopAroundView v) {
		// Posted to the main looper, so it can be called from any thread.
		v.uiHandler.post(new AroundShopsUpdateTask(v));
	}

	/** The server's error message, closed by its button. */
	public static void showMessage(WeShopAroundView v, BaseActivity activity, String message) {
		// An error dialog whose OK button is handled by a DismissDialogClickListener holding this
		// view.
		new AlertDialog.Builder(activity).setIcon(R.drawable.alert_dialog_icon).setTitle(R.string.error_title)
				.setMessage(message).setPositiveButton(R.string.button_ok, new DismissDialogClickListener(v)).show();
	}

	public static PopupWindow getCityPopup() {
		return cityPopup;
	}

	public static BaseActivity getBaseActivity(WeShopAroundView v) {
		return v.activity;
	}

	public static ActionItem getAction(WeShopAroundView v) {
		return v.action;
	}

	public static ArrayList getCities(WeShopAroundView v) {
		return v.cities;
	}

	public static City getSelectedCity(WeShopAroundView v) {
		return v.selectedCity;
	}

	public static void setSelectedCity(WeShopAroundView v, City city) {
		v.selectedCity = city;
	}

	public static TextView getCityLabel(WeShopAroundView v) {
		return v.cityLabel;
	}

	public static EditText getSearchInput(WeShopAroundView v) {
		return v.searchInput;
	}

	public static View getSearchIcon(WeShopAroundView v) {
		return v.searchIcon;
	}

	public static ListConfig getScrollListener(WeShopAroundView v) {
		return v.scrollListener;
	}

	public static ListView getShopListView(WeShopAroundView v) {
		return v.shopListView;
	}

	public static AroundShopAdapter getShopAdapter(WeShopAroundView v) {
		return v.shopAdapter;
	}

	public static void setShopAdapter(WeShopAroundView v, AroundShopAdapter adapter) {
		v.shopAdapter = adapter;
	}

	public static ArrayList getShops(WeShopAroundView v) {
		return v.shops;
	}

	public static ShopListResult getShopResponse(WeShopAroundView v) {
		return v.shopResponse;
	}

	public static void setShopResponse(WeShopAroundView v, ShopListResult response) {
		v.shopResponse = response;
	}

	public static Runnable getLoadTask(WeShopAroundView v) {
		return v.loadTask;
	}

	public static String getKeyword(WeShopAroundView v) {
		return v.keyword;
	}

	public static void setKeyword(WeShopAroundView v, String keyword) {
		v.keyword = keyword;
	}

	public static int getPageIndex(WeShopAroundView v) {
		return v.pageIndex;
	}

	public static void setPageIndex(WeShopAroundView v, int page) {
		v.pageIndex = page;
	}

	/**
	 * Moves to the next page by one. It does not check pageCount.
	 */
	public static void nextPage(WeShopAroundView v) {
		v.pageIndex++;
	}

	public static int getPageCount(WeShopAroundView v) {
		return v.pageCount;
	}

	public static void setPageCount(WeShopAroundView v, int count) {
		v.pageCount = count;
	}

	public static int getLastVisibleItem(WeShopAroundView v) {
		return v.lastVisibleItem;
	}

	public static void setLastVisibleItem(WeShopAroundView v, int item) {
		v.lastVisibleItem = item;
	}

	public static boolean isLoading(WeShopAroundView v) {
		return v.loading;
	}

	public static void setLoading(WeShopAroundView v, boolean loading) {
		v.loading = loading;
	}

	public static void setFirstLoad(WeShopAroundView v, boolean firstLoad) {
		v.firstLoad = firstLoad;
	}
}
