/*
 * Shows a user's home page from a PageResult handed to setup. setup stores the page in the shared
 * CenterInfo, attaches the list adapter, registers a reload callback on the activity and posts a
 * hider runnable. A reload posts a refresher to the main-thread handler. refresh clears the done
 * flag and starts a loader on a new thread. Because the handler redraws the adapter after every
 * message it dispatches, anything posted to it refreshes the list.
 */
package cn.zhui.client3503308.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client3503308.BaseActivity;
import cn.zhui.client3503308.R;
import unnamed.ActionItem;
import unnamed.PageAction;
import unnamed.PageResult;
import unnamed.PersonalCenterHider;
import unnamed.PersonalCenterHolder;
import unnamed.PersonalCenterLoader;
import unnamed.PersonalCenterRefresher;

/** A user's home page (type 200009, "&hpUid=" names the user): header and entries; refresh reloads. */
public class WeShopPersonalCenterView extends LinearLayout {
	private BaseActivity activity;
	private final CenterInfo centerInfo = new CenterInfo();
	private PersonalCenterHolder adapter;
	/**
	 * Written only through setItemClicked.
	 */
	private boolean itemClicked;
	/** Every update posted to the page redraws its list. */
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void dispatchMessage(Message message) {
			// The message or posted runnable runs first, so the redraw sees its changes. The null
			// check covers anything dispatched before setup creates the adapter.
			super.dispatchMessage(message);
			if (adapter != null)
				adapter.notifyDataSetChanged();
		}
	};

	/** The page's state: whose it is, its entries, and how often it was refreshed. */
	public static class CenterInfo {
		public PageResult.Account account;
		public PageResult data;
		public boolean done;
		public int count = 1;
	}

	/**
	 * Only inflates the layout; setup must run before the adapter, the reload callback and the
	 * activity reference exist.
	 */
	public WeShopPersonalCenterView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.weshop_personal_center, this);
	}

	public void setup(BaseActivity activity, ActionItem item, PageResult page) {
		this.activity = activity;
		// Account and page are kept apart, so later loads can replace data while the account field
		// stays separate.
		centerInfo.account = page.account;
		centerInfo.data = page;
		adapter = new PersonalCenterHolder(activity, this);
		((ListView) findViewById(R.id.pc_list)).setAdapter(adapter);
		// Replaces the activity's reload callback, so only the page most recently set up receives
		// reloads. Each reload is posted rather than run directly.
		activity.reloadCallback = new PageAction() {
			public void onReload() {
				handler.post(new PersonalCenterRefresher(WeShopPersonalCenterView.this));
			}
		};
		handler.post(new PersonalCenterHider(this));
	}

	/** Loads the page again. */
	public static void refresh(WeShopPersonalCenterView v) {
		// Cleared before the thread starts, so done reads false from the moment the load begins.
		v.centerInfo.done = false;
		new Thread(new PersonalCenterLoader(v)).start();
	}

	public static BaseActivity getActivity(WeShopPersonalCenterView v) {
		return v.activity;
	}

	public static CenterInfo getCenterInfo(WeShopPersonalCenterView v) {
		return v.centerInfo;
	}

	public static TextView getCountView(WeShopPersonalCenterView v) {
		return (TextView) v.findViewById(R.id.pc_count);
	}

	public static TextView getStatusView(WeShopPersonalCenterView v) {
		return (TextView) v.findViewById(R.id.pc_status);
	}

	public static Handler getHandler(WeShopPersonalCenterView v) {
		return v.handler;
	}

	public static View getLoadingView(WeShopPersonalCenterView v) {
		return v.findViewById(R.id.pc_loading);
	}

	public static void setItemClicked(WeShopPersonalCenterView v, boolean clicked) {
		v.itemClicked = clicked;
	}
}
