/*
 * Shows an order's shipments. The constructor inflates the layout, shows a loading dialog and, on
 * a worker thread, asks ApiClient for the parcels of the order named by item.actionParam. On the
 * main thread, a failed result or an empty parcel list becomes an error dialog; otherwise the
 * first parcel goes to a LogisticItemClickListener as if its tab were tapped. refreshTabs redraws
 * one tab per parcel, each with its own such listener, and reopens the loading dialog. The rest of
 * the state is reached through static accessors taking this view.
 */
package cn.zhui.client3503308.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client3503308.BaseActivity;
import cn.zhui.client3503308.R;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.LogisticDialogDismissListener;
import unnamed.LoadingDialog;
import unnamed.LogisticAdapter;
import unnamed.LogisticItemClickListener;
import unnamed.LogisticResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/** An order's parcels (type 234, the order in its actionParam): a tab each, and its tracking timeline. */
public class WeShopLogisticView extends LinearLayout {
	public static final int TYPE = 234;
	private final BaseActivity activity;
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * No locale is given, so the device's default locale applies; a SimpleDateFormat must not be
	 * used from two threads at once.
	 */
	private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private final LogisticAdapter adapter;
	private final Dialog loadingDialog;
	private final ViewGroup tabLayout;
	private final TextView tipText;
	/**
	 * Zero until set through the static setters.
	 */
	private int currentYear, currentMonth, currentDay;

	public WeShopLogisticView(final BaseActivity activity, final ActionItem item) {
		super(activity);
		this.activity = activity;
		LayoutInflater.from(activity).inflate(R.layout.weshop_logistic, this);
		tabLayout = (ViewGroup) findViewById(R.id.logistic_tabs);
		tipText = (TextView) findViewById(R.id.logistic_tip);
		adapter = new LogisticAdapter(this, activity, new ArrayList());
		((ListView) findViewById(R.id.logistic_list)).setAdapter(adapter);
		loadingDialog = LoadingDialog.create(activity);
		// Shown before the thread starts; both the success path and the failure path dismiss it
		// before posting to the main thread.
		loadingDialog.show();
		// The order's parcels first; the first parcel's timeline is then queried as if tapped.
		new Thread(new Runnable() {
			public void run() {
				try {
					// Blocking network call, which is why it runs on this worker thread.
					final LogisticResponse response = ApiClient.getLogistic(activity, item.actionParam);
					loadingDialog.dismiss();
					handler.post(new Runnable() {
						public void run() {
							// Runs on the main thread, after the dialog is gone; the error dialog
							// carries the server's message.
							if (!response.result.success || response.data.parcels.isEmpty())
								setLogisticData(WeShopLogisticView.this, activity, response.result.message);
							else
								new LogisticItemClickListener(WeShopLogisticView.this, response.data.parcels,
										(ActionItem) response.data.parcels.get(0)).onClick(null);
						}
					});
				} catch (final Exception e) {
					loadingDialog.dismiss();
					handler.post(new Runnable() {
						public void run() {
							// String.valueOf turns a null exception message into the text "null"
							// rather than failing.
							setLogisticData(WeShopLogisticView.this, activity, String.valueOf(e.getMessage()));
						}
					});
				}
			}
		}).start();
	}

	/** One tab per parcel, the selected one marked; a query for a tab is starting. */
	public void refreshTabs(List tabs, ViewGroup layout) {
		// Cleared first, so each call leaves exactly one tab per element of tabs.
		layout.removeAllViews();
		for (Object o : tabs) {
			ActionItem tab = (ActionItem) o;
			TextView view = new TextView(activity);
			view.setText(tab.title);
			view.setPadding(20, 16, 20, 16);
			view.setSelected(tab.selected);
			view.setBackgroundResource(tab.selected ? R.color.logistic_tab_selected : R.color.logistic_tab);
			view.setOnClickListener(new LogisticItemClickListener(this, tabs, tab));
			// Width 0 with weight 1 splits the row evenly: three parcels give three equal tabs,
			// with only the selected one tinted.
			layout.addView(view, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		// Shown here because a query follows each redraw; the code running that query has to
		// dismiss it.
		loadingDialog.show();
	}

	/** Shows the query's failure message. */
	public static void setLogisticData(WeShopLogisticView v, Context context, String message) {
		// Builds a dialog, so call it on the main thread; both calls in this class run inside
		// handler posts.
		new AlertDialog.Builder(context).setTitle(R.string.error_title).setMessage(message)
				.setPositiveButton(R.string.button_ok, new LogisticDialogDismissListener(v)).show();
	}

	public static BaseActivity getActivity(WeShopLogisticView v) {
		return v.activity;
	}

	public static Context getContext(WeShopLogisticView v) {
		return v.activity;
	}

	public static LogisticAdapter getAdapter(WeShopLogisticView v) {
		return v.adapter;
	}

	public static SimpleDateFormat getDateFormat(WeShopLogisticView v) {
		return v.dateFormat;
	}

	public static int getCurrentYear(WeShopLogisticView v) {
		return v.currentYear;
	}

	public static void setCurrentYear(WeShopLogisticView v, int year) {
		v.currentYear = year;
	}

	public static int getCurrentMonth(WeShopLogisticView v) {
		return v.currentMonth;
	}

	public static void setCurrentMonth(WeShopLogisticView v, int month) {
		v.currentMonth = month;
	}

	public static int getCurrentDay(WeShopLogisticView v) {
		return v.currentDay;
	}

	public static void setCurrentDay(WeShopLogisticView v, int day) {
		v.currentDay = day;
	}

	public static TextView getTipText(WeShopLogisticView v) {
		return v.tipText;
	}

	public static Dialog getLoadingDialog(WeShopLogisticView v) {
		return v.loadingDialog;
	}

	public static Handler getUiHandler(WeShopLogisticView v) {
		return v.handler;
	}

	/**
	 * Returns the same handler as getUiHandler.
	 */
	public static Handler getHandler(WeShopLogisticView v) {
		return v.handler;
	}

	public static ViewGroup getTabLayout(WeShopLogisticView v) {
		return v.tabLayout;
	}
}
