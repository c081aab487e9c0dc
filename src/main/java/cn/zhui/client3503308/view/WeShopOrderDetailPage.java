/*
 * Shows one order's detail. The constructor records the order's sourceId on a new PageInfo on the
 * activity, registers a result listener and starts the load runnable on a new thread. The loaded
 * detail is stored only through setDetail. showDetail takes whatever was last stored and posts to
 * a main-thread handler, which fills the list and sets up as many as two action buttons. The
 * static accessors give other classes the page's private activity, handler, load task and detail.
 */
package cn.zhui.client3503308.view;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.zhui.client3503308.BaseActivity;
import cn.zhui.client3503308.R;
import unnamed.ActionItem;
import unnamed.OrderDetailConfirmListener;
import unnamed.OrderDetailDismissListener;
import unnamed.OrderDetailInfo;
import unnamed.OrderDetailItemClickListener;
import unnamed.OrderDetailLoader;
import unnamed.OrderDetailReorderListener;
import unnamed.OrderDetailResultListener;
import unnamed.PageInfo;
import unnamed.WeShopOrderAdapter;

/** An order's detail (type 233, the order id as sourceId): its lines, summary and two actions. */
public class WeShopOrderDetailPage extends LinearLayout {
	public static final int TYPE = 233;
	private final BaseActivity activity;
	/**
	 * Bound to the main looper, so work posted from the loading thread changes views on the UI
	 * thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Kept as a field and exposed through getLoadTask, so other classes can reach the same
	 * runnable object that the constructor starts.
	 */
	private final Runnable loadTask = new OrderDetailLoader(this);
	private OrderDetailInfo detail;

	public WeShopOrderDetailPage(BaseActivity activity, ActionItem item) {
		super(activity);
		this.activity = activity;
		LayoutInflater.from(activity).inflate(R.layout.weshop_order_detail, this);
		// Replaces any earlier PageInfo on the activity. Its id is set before the thread starts,
		// so it is in place before any code the loader runs.
		activity.pageInfo = new PageInfo(null);
		activity.pageInfo.id = item.sourceId;
		// Replaces the activity's result callback, so results now reach this page's listener.
		activity.resultCallback = new OrderDetailResultListener(this);
		// The load runs off the main thread and the constructor returns at once. The list has no
		// adapter until showDetail's runnable runs.
		new Thread(loadTask).start();
	}

	/** Shows the loaded detail; called on the loader's thread. */
	public void showDetail() {
		// Copied into a final local, so the posted runnable uses the detail present at posting
		// time even if setDetail replaces it first.
		final OrderDetailInfo shown = detail;
		handler.post(new Runnable() {
			public void run() {
				((ListView) findViewById(R.id.order_detail_list)).setAdapter(new WeShopOrderAdapter(WeShopOrderDetailPage.this, activity, shown));
				Button first = (Button) findViewById(R.id.order_detail_action1);
				Button second = (Button) findViewById(R.id.order_detail_action2);
				// Visibility follows the action count: 0 hides both buttons, 1 shows only the
				// first, and 2 or more show both. Actions after the second are not shown.
				first.setVisibility(shown.actions.size() > 0 ? View.VISIBLE : View.GONE);
				second.setVisibility(shown.actions.size() > 1 ? View.VISIBLE : View.GONE);
				if (shown.actions.size() > 0) {
					ActionItem action = (ActionItem) shown.actions.get(0);
					first.setText(action.title);
					// The 244/245 actions settle the order (confirm); others just open a page.
					first.setOnClickListener(action.type == 244 || action.type == 245
							? new OrderDetailConfirmListener(WeShopOrderDetailPage.this, action)
							: new OrderDetailItemClickListener(WeShopOrderDetailPage.this, action));
				}
				// The second button gets the reorder listener whatever its action's type. Unlike
				// the first, it also takes its enabled state from the action.
				if (shown.actions.size() > 1) {
					second.setText(((ActionItem) shown.actions.get(1)).title);
					second.setEnabled(((ActionItem) shown.actions.get(1)).enabled);
					second.setOnClickListener(new OrderDetailReorderListener(WeShopOrderDetailPage.this));
				}
			}
		});
	}

	/**
	 * A static method taking the page explicitly, like the accessors below; the OK button's
	 * dismiss listener is given the page.
	 */
	public static void showError(WeShopOrderDetailPage p, BaseActivity activity, String message) {
		new AlertDialog.Builder(activity).setTitle(R.string.error_title).setMessage(message)
				.setPositiveButton(R.string.button_ok, new OrderDetailDismissListener(p)).show();
	}

	public static BaseActivity getActivity(WeShopOrderDetailPage p) {
		return p.activity;
	}

	public static Handler getHandler(WeShopOrderDetailPage p) {
		return p.handler;
	}

	public static Runnable getLoadTask(WeShopOrderDetailPage p) {
		return p.loadTask;
	}

	public static OrderDetailInfo getDetail(WeShopOrderDetailPage p) {
		return p.detail;
	}

	public static void setDetail(WeShopOrderDetailPage p, OrderDetailInfo detail) {
		p.detail = detail;
	}
}
