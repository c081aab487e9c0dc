package cn.zhui.client3503308;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.zhui.client3503308.component.XListView;
import unnamed.AcceptCouponTask;
import unnamed.CouponAdapter;
import unnamed.CouponDrawRunnable;
import unnamed.CouponHandler;
import unnamed.CouponInputConfirmListener;
import unnamed.CouponItem;
import unnamed.CouponItemClickListener;
import unnamed.CouponListResult;
import unnamed.CouponLoadRunnable;
import unnamed.CouponPageLoadRunnable;
import unnamed.CouponRefreshRunnable;
import unnamed.CouponReloadRunnable;
import unnamed.CouponDrawnOkListener;
import unnamed.CouponInputCancelListener;
import unnamed.LoadingDialog;
import unnamed.RejectCouponTask;

import java.util.ArrayList;

/**
 * The user's coupons, 20 a page: cash, coupons and order promotions; offered ones can be accepted
 * or rejected, and a coupon can be drawn by its code. Opened by action type {@link #TYPE}.
 */
public class MyCouponActivity extends Activity {
	public static final int TYPE = 200018;
	private CouponHandler handler;
	private LoadingDialog loadingDialog;
	private XListView listView;
	private View emptyView;
	/**
	 * Replaced whole by setCoupons; refreshAdapter builds a new adapter whenever this instance
	 * changes.
	 */
	private ArrayList coupons = new ArrayList();
	/** The list that the list view's adapter shows. */
	private ArrayList shown;
	private CouponAdapter adapter;
	private CouponListResult listResult;
	/**
	 * Pages count from 1.
	 */
	private int currentPage = 1;
	private int totalPages;
	private int totalCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_coupon);
		handler = new CouponHandler(this);
		loadingDialog = LoadingDialog.create(this);
		View.OnClickListener draw = new View.OnClickListener() {
			public void onClick(View v) {
				// The same dialog also reports a drawn coupon; the code input and cancel button
				// are shown only here, for drawing.
				Dialog dialog = dialog(R.string.coupon_code_prompt);
				EditText input = (EditText) dialog.findViewById(R.id.coupon_code_input);
				input.setVisibility(View.VISIBLE);
				dialog.findViewById(R.id.coupon_dialog_cancel).setVisibility(View.VISIBLE);
				dialog.findViewById(R.id.coupon_dialog_ok).setOnClickListener(new CouponInputConfirmListener(MyCouponActivity.this, input, dialog));
				dialog.findViewById(R.id.coupon_dialog_cancel).setOnClickListener(new CouponInputCancelListener(MyCouponActivity.this, dialog));
			}
		};
		emptyView = findViewById(R.id.coupon_empty);
		emptyView.setOnClickListener(draw);
		listView = new XListView(this);
		listView.setId(R.id.coupon_list);
		// the first row draws a coupon by its code
		TextView header = new TextView(this);
		header.setId(R.id.coupon_draw);
		header.setText(R.string.coupon_draw);
		header.setPadding(20, 20, 20, 20);
		header.setOnClickListener(draw);
		// Added as not selectable, so a tap reaches only its own click listener, never the list's
		// item listener.
		listView.addHeaderView(header, null, false);
		listView.setOnItemClickListener(new CouponItemClickListener(this));
		// The second task increments currentPage before its thread starts, so the page runnable
		// reads the new page number.
		listView.setTasks(new CouponRefreshRunnable(this), new Runnable() {
			public void run() {
				currentPage++;
				new Thread(new CouponPageLoadRunnable(MyCouponActivity.this)).start();
			}
		});
		((ViewGroup) findViewById(R.id.coupon_content)).addView(listView);
		// Posted so the first load starts after onCreate has finished building the views.
		handler.post(new CouponReloadRunnable(this));
	}

	/** Shows the coupon dialog with the message; its code input and cancel button start hidden. */
	private Dialog dialog(int message) {
		Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.coupon_dialog);
		((TextView) dialog.findViewById(R.id.coupon_dialog_text)).setText(message);
		dialog.show();
		return dialog;
	}

	public static Context getContext(MyCouponActivity a) {
		return a;
	}

	public static Handler getHandler(MyCouponActivity a) {
		return a.handler;
	}

	public static Dialog getLoadingDialog(MyCouponActivity a) {
		return a.loadingDialog;
	}

	/** Loads every coupon of the user again, so that changed states show; nothing more to page. */
	public static void refresh(MyCouponActivity a) {
		// Paging is turned off because this load brings every coupon at once.
		a.listView.isLastPage = true;
		new Thread(new CouponLoadRunnable(a)).start();
	}

	/** Loads the first page again. */
	public static void refreshCoupons(MyCouponActivity a) {
		// Reset before the thread starts, since the page runnable reads the page number.
		a.currentPage = 1;
		new Thread(new CouponPageLoadRunnable(a)).start();
	}

	/** Shows the coupons after a page was loaded. */
	public static void refreshAdapter(MyCouponActivity a) {
		a.listView.setVisibility(View.VISIBLE);
		a.emptyView.setVisibility(View.GONE);
		// An identity check: a new list from setCoupons needs a new adapter, while the same list
		// only needs notifyDataSetChanged.
		if (a.shown != a.coupons) {
			a.shown = a.coupons;
			a.adapter = new CouponAdapter(a, a, a.coupons);
			a.listView.setAdapter(a.adapter);
		}
		a.adapter.notifyDataSetChanged();
		a.listView.stopLoad();
	}

	public static void drawCoupon(MyCouponActivity a, String code) {
		// Shown on the main thread before the draw request leaves it.
		a.loadingDialog.show();
		new Thread(new CouponDrawRunnable(a, code)).start();
	}

	/** Tells the coupon that was drawn; closing the message shows the list with it. */
	public static void onDrawSuccess(MyCouponActivity a, CouponItem coupon) {
		Dialog dialog = a.dialog(R.string.coupon_drawn);
		((TextView) dialog.findViewById(R.id.coupon_dialog_text)).append(" " + coupon.title);
		dialog.findViewById(R.id.coupon_dialog_ok).setOnClickListener(new CouponDrawnOkListener(a, dialog));
	}

	/** Accepts the offered coupon with the log id. */
	public static void useCoupon(MyCouponActivity a, int logId) {
		new Thread(new AcceptCouponTask(a, logId)).start();
	}

	/** Rejects the offered coupon with the log id. */
	public static void showDetail(MyCouponActivity a, int logId) {
		new Thread(new RejectCouponTask(a, logId)).start();
	}

	/**
	 * These accessors let the runnables, listeners and tasks reach the private state.
	 */
	public static ArrayList getCoupons(MyCouponActivity a) {
		return a.coupons;
	}

	public static void setCoupons(MyCouponActivity a, ArrayList coupons) {
		a.coupons = coupons;
	}

	public static int getCurrentPage(MyCouponActivity a) {
		return a.currentPage;
	}

	public static void setTotalCount(MyCouponActivity a, int totalCount) {
		a.totalCount = totalCount;
	}

	public static void setTotalPages(MyCouponActivity a, int totalPages) {
		a.totalPages = totalPages;
	}

	public static int getTotalPages(MyCouponActivity a) {
		return a.totalPages;
	}

	public static CouponListResult getListResult(MyCouponActivity a) {
		return a.listResult;
	}

	public static void setListResult(MyCouponActivity a, CouponListResult result) {
		a.listResult = result;
	}

	public static XListView getListView(MyCouponActivity a) {
		return a.listView;
	}

	public static View getEmptyView(MyCouponActivity a) {
		return a.emptyView;
	}
}
