/*
 * Shows the user's orders in a paged list with a non-selectable footer and an empty-state view
 * whose button has an OpenMainClickListener. The constructor forwards scroll positions to
 * MyOrderScrollListener, makes actionListener the activity's result callback and starts
 * OrderLoadTask on a worker thread. Each page comes back through onOrdersLoaded, which posts the
 * list update and then the page bump and empty-state check to the main thread. A result code of
 * 60235 or 222 that reaches actionListener, whether from the activity or from a detail opened by
 * showOrder, clears the list and loads again from page one.
 */
package cn.zhui.client3503308.view;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.zhui.client3503308.BaseActivity;
import cn.zhui.client3503308.R;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ActivityResultCallback;
import unnamed.MyOrderDialogDismissListener;
import unnamed.ListConfig;
import unnamed.MyOrderScrollListener;
import unnamed.OpenMainClickListener;
import unnamed.OrderInfo;
import unnamed.OrderListAdapter;
import unnamed.OrderListResult;
import unnamed.OrderListUpdater;
import unnamed.OrderLoadTask;

import java.util.ArrayList;

/** My orders (type 232, narrowed by its FilterType): 20 a page, more at the end of the list. */
public class WeShopMyOrderView extends LinearLayout {
	public static final int TYPE = 232;
	private final BaseActivity activity;
	/**
	 * Main looper, so the posts in onOrdersLoaded run on the UI thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final ListConfig listConfig = new ListConfig();
	private final ArrayList orders = new ArrayList();
	private final ListView listView;
	private final View footer;
	private final View emptyView;
	/**
	 * The same Runnable runs for the first load and for every reload.
	 */
	private final Runnable loadTask = new OrderLoadTask(this);
	/**
	 * Kept in a field so showOrder passes the same callback the activity holds.
	 */
	private final ActivityResultCallback actionListener;
	private OrderListAdapter adapter;
	private OrderListResult orderResult;
	private int pageIndex = 1;
	/**
	 * pageIndex is the next page to ask for and is raised after each result; currentPage starts at
	 * -1 and changes only through setCurrentPage.
	 */
	private int currentPage = -1;
	/**
	 * volatile, so a write on one thread is seen by the next read on another.
	 */
	private volatile boolean loading;

	public WeShopMyOrderView(BaseActivity activity, ActionItem item) {
		super(activity);
		this.activity = activity;
		LayoutInflater.from(activity).inflate(R.layout.weshop_my_order, this);
		listView = (ListView) findViewById(R.id.my_order_list);
		emptyView = findViewById(R.id.my_order_empty);
		findViewById(R.id.my_order_go_shopping).setOnClickListener(new OpenMainClickListener(this));
		footer = LayoutInflater.from(activity).inflate(R.layout.listview_footer, null);
		// Passing false makes the footer unselectable.
		listView.addFooterView(footer, null, false);
		final MyOrderScrollListener scroll = new MyOrderScrollListener(this);
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			public void onScrollStateChanged(AbsListView view, int state) {
			}

			public void onScroll(AbsListView view, int first, int visible, int total) {
				scroll.onScroll(first, visible, total);
			}
		});
		// An order changed (60235) or evaluated (222) by a screen this list opened: the list starts again.
		actionListener = new ActivityResultCallback() {
			public void onActivityResult(int requestCode, int resultCode, Intent data) {
				if (resultCode == 60235 || resultCode == 222)
					reload();
			}
		};
		activity.resultCallback = actionListener;
		new Thread(loadTask).start();
	}

	private void reload() {
		// The shown rows empty at once; adapter is null until setAdapter runs, and the notify is
		// skipped until then.
		orders.clear();
		if (adapter != null)
			adapter.notifyDataSetChanged();
		pageIndex = 1;
		// Paging returns to its start values; loading is left as it was.
		currentPage = -1;
		new Thread(loadTask).start();
	}

	/** Called on the loader's thread with a page of orders: the UI thread shows them. */
	public static void onOrdersLoaded(final WeShopMyOrderView v) {
		// Posted first, so the orders list is updated before the check below reads it.
		v.handler.post(new OrderListUpdater(v));
		v.handler.post(new Runnable() {
			public void run() {
				// Example: after page 1 arrives, pageIndex goes from 1 to 2, so the next load asks
				// for page 2.
				v.pageIndex++;
				v.emptyView.setVisibility(v.orders.isEmpty() ? View.VISIBLE : View.GONE);
				if (v.orders.isEmpty() && v.adapter != null)
					v.adapter.notifyDataSetChanged();
			}
		});
	}

	/** Opens the order's detail; its result comes back to this list. */
	public void showOrder(OrderInfo order) {
		ActionItem detail = new ActionItem();
		detail.type = WeShopOrderDetailPage.TYPE;
		detail.sourceId = String.valueOf(order.id);
		detail.title = activity.getString(R.string.order_detail_title);
		ActionLauncher.runActionWithListener(activity, detail, actionListener, null, null);
	}

	public static void showMessage(WeShopMyOrderView v, BaseActivity activity, String message) {
		new AlertDialog.Builder(activity).setTitle(R.string.error_title).setMessage(message)
				.setPositiveButton(R.string.button_ok, new MyOrderDialogDismissListener(v)).show();
	}

	public static BaseActivity getActivity(WeShopMyOrderView v) {
		return v.activity;
	}

	public static Handler getHandler(WeShopMyOrderView v) {
		return v.handler;
	}

	public static ActivityResultCallback getActionListener(WeShopMyOrderView v) {
		return v.actionListener;
	}

	public static OrderListAdapter getAdapter(WeShopMyOrderView v) {
		return v.adapter;
	}

	public static void setAdapter(WeShopMyOrderView v, OrderListAdapter adapter) {
		v.adapter = adapter;
	}

	public static ListView getListView(WeShopMyOrderView v) {
		return v.listView;
	}

	public static ListConfig getListConfig(WeShopMyOrderView v) {
		return v.listConfig;
	}

	public static ArrayList getOrders(WeShopMyOrderView v) {
		return v.orders;
	}

	public static int getPageIndex(WeShopMyOrderView v) {
		return v.pageIndex;
	}

	public static int getCurrentPage(WeShopMyOrderView v) {
		return v.currentPage;
	}

	public static void setCurrentPage(WeShopMyOrderView v, int first) {
		v.currentPage = first;
	}

	public static int getLoadedCount(WeShopMyOrderView v) {
		return v.orders.size();
	}

	public static int getTotalCount(WeShopMyOrderView v) {
		// 0 while no result is stored, so before the first page both the loaded count and the
		// total read 0.
		return v.orderResult == null ? 0 : v.orderResult.total;
	}

	public static boolean isLoading(WeShopMyOrderView v) {
		return v.loading;
	}

	public static void setLoading(WeShopMyOrderView v, boolean loading) {
		v.loading = loading;
	}

	public static void showLoadingFooter(WeShopMyOrderView v) {
		// Shows only the footer's end_layout part, not the whole footer.
		v.footer.findViewById(R.id.end_layout).setVisibility(View.VISIBLE);
	}

	public static View getFooterView(WeShopMyOrderView v) {
		return v.footer;
	}

	public static View getLoadingFooter(WeShopMyOrderView v) {
		// Returns the same view as getFooterView.
		return v.footer;
	}

	public static Runnable getLoadRunnable(WeShopMyOrderView v) {
		return v.loadTask;
	}

	public static OrderListResult getOrderResult(WeShopMyOrderView v) {
		return v.orderResult;
	}

	public static void setOrderResult(WeShopMyOrderView v, OrderListResult result) {
		v.orderResult = result;
	}
}
