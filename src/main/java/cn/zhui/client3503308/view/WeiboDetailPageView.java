/*
 * Shows a post's detail page inside one ScrollView: a WebView body sits above a two-button tab bar
 * and a ListView of replies stretched to the height of its rows. init builds the views, hooks the
 * activity's refresh and update callbacks, and calls refreshPage, which shows the progress dialog
 * and runs WeiboDetailLoadRunnable on a new thread. showContent posts to the main handler. There
 * it loads the HTML, gives each tab a fresh ReplyAdapter holding only its loading row, sets both
 * page counters back to 1 and shows the current tab. That tab's loading row then starts
 * WeiboDetailLoadTask for its replies.
 */
package cn.zhui.client3503308.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.zhui.client3503308.BaseActivity;
import cn.zhui.client3503308.R;
import unnamed.WeiboDetailActionChoiceListener;
import unnamed.ActionItem;
import unnamed.ActionResult2;
import unnamed.ContentResult;
import unnamed.LoadingDialog;
import unnamed.LoadingItem;
import unnamed.ServerConfig;
import unnamed.WeiboComment;
import unnamed.WeiboDetailLoadRunnable;
import unnamed.WeiboDetailLoadTask;
import unnamed.WeiboDetailRefreshCallback;
import unnamed.WeiboDetailResult;
import unnamed.WeiboDetailUpdateCallback;

import java.util.ArrayList;

/** A post's detail page (viewType 3): its body, then its replies in two tabs, each paged on its own. */
public class WeiboDetailPageView extends LinearLayout {
	private BaseActivity activity;
	private ActionItem action;
	private String weiboId = "";
	private WebView webView;
	private ListView listView;
	/**
	 * Index 0 holds tab 1 and index 1 holds tab 2, because currentTab counts from 1.
	 */
	private Button[] tabs = new Button[2];
	private final Handler handler = new Handler(Looper.getMainLooper());
	private Runnable loadRunnable;
	private LoadingDialog progressDialog;
	/**
	 * volatile makes a write on one thread visible to the others; here only showStatus and
	 * setLoading change it.
	 */
	private volatile boolean loading;
	private ContentResult pageResult;
	private WeiboDetailResult detailResult;
	/**
	 * Starting at 1 means the first showContent opens the first tab.
	 */
	private int currentTab = 1;
	/**
	 * Each tab keeps its own next page, and showContent resets both to 1.
	 */
	private int firstTabPage = 1;
	private int secondTabPage = 1;
	/**
	 * These stay null until showContent runs, and showTab reads adapter.items, so the tabs need
	 * showContent to have run first.
	 */
	private ReplyAdapter firstTabAdapter;
	private ReplyAdapter secondTabAdapter;

	public WeiboDetailPageView(Context context) {
		super(context);
	}

	public void init(BaseActivity activity, ActionItem item, ContentResult result) {
		this.activity = activity;
		action = item;
		pageResult = result;
		weiboId = result.data.id;
		progressDialog = LoadingDialog.create(activity);
		ScrollView scroll = new ScrollView(activity);
		LinearLayout content = new LinearLayout(activity);
		content.setOrientation(VERTICAL);
		webView = new WebView(activity);
		// The body takes the full width and only the height its content needs, since the outer
		// ScrollView does the scrolling.
		content.addView(webView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		LinearLayout bar = new LinearLayout(activity);
		int[] titles = { R.string.weibo_tab_replies, R.string.weibo_tab_latest };
		for (int i = 0; i < 2; i++) {
			// The tab number counts from 1 and is copied into a final local, so each listener
			// keeps its own value.
			final int tab = i + 1;
			tabs[i] = new Button(activity);
			tabs[i].setText(titles[i]);
			tabs[i].setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					showTab(tab);
				}
			});
			// Width 0 with weight 1 splits the bar evenly between the two buttons.
			bar.addView(tabs[i], new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		}
		content.addView(bar);
		listView = new ListView(activity);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Only the loading row reacts to taps, and a tap on it fetches the current tab's
				// next page.
				if (parent.getAdapter().getItem(position) instanceof LoadingItem)
					loadReplies();
			}
		});
		content.addView(listView);
		scroll.addView(content);
		addView(scroll, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// refreshPage reuses this single runnable for every reload of the body.
		loadRunnable = new WeiboDetailLoadRunnable(this);
		activity.refreshCallback = new WeiboDetailRefreshCallback(this);
		activity.updateCallback = new WeiboDetailUpdateCallback(this);
		activity.showContentInfo(result);
		refreshPage(this, activity);
	}

	/** Shows the tab's replies; a tab not loaded yet loads its first page. */
	private void showTab(int tab) {
		currentTab = tab;
		for (int i = 0; i < 2; i++)
			tabs[i].setSelected(i == tab - 1);
		ReplyAdapter adapter = tab == 1 ? firstTabAdapter : secondTabAdapter;
		listView.setAdapter(adapter);
		// The height is measured again on every switch, since the two tabs hold different numbers
		// of rows.
		setListViewHeightBasedOnChildren(listView);
		// A tab whose only row is the loading row has no page yet, so switching to it starts a
		// load. A tab with replies just shows them.
		if (adapter.items.size() == 1 && adapter.items.get(0) instanceof LoadingItem)
			loadReplies();
	}

	/** Loads the current tab's next page. */
	private void loadReplies() {
		progressDialog.show();
		// WeiboDetailLoadTask gets this view, so it can reach currentTab, both page counters and
		// both adapters through the static getters.
		new Thread(new WeiboDetailLoadTask(this)).start();
	}

	public static Activity getActivity(WeiboDetailPageView v) {
		return v.activity;
	}

	public static BaseActivity getHost(WeiboDetailPageView v) {
		// This is the same activity as getActivity, typed as BaseActivity.
		return v.activity;
	}

	public static ActionItem getAction(WeiboDetailPageView v) {
		return v.action;
	}

	public static int getCurrentTab(WeiboDetailPageView v) {
		return v.currentTab;
	}

	public static int getFirstTabPage(WeiboDetailPageView v) {
		return v.firstTabPage;
	}

	public static void setFirstTabPage(WeiboDetailPageView v, int page) {
		v.firstTabPage = page;
	}

	public static int getSecondTabPage(WeiboDetailPageView v) {
		return v.secondTabPage;
	}

	public static void setSecondTabPage(WeiboDetailPageView v, int page) {
		v.secondTabPage = page;
	}

	public static ReplyAdapter getFirstTabAdapter(WeiboDetailPageView v) {
		return v.firstTabAdapter;
	}

	public static ReplyAdapter getSecondTabAdapter(WeiboDetailPageView v) {
		return v.secondTabAdapter;
	}

	public static ListView getListView(WeiboDetailPageView v) {
		return v.listView;
	}

	public static Handler getHandler(WeiboDetailPageView v) {
		return v.handler;
	}

	public static Handler getUiHandler(WeiboDetailPageView v) {
		// This returns the same handler as getHandler.
		return v.handler;
	}

	public static Runnable getLoadRunnable(WeiboDetailPageView v) {
		return v.loadRunnable;
	}

	public static LoadingDialog getProgressDialog(WeiboDetailPageView v) {
		return v.progressDialog;
	}

	public static boolean isLoading(WeiboDetailPageView v) {
		return v.loading;
	}

	public static void setLoading(WeiboDetailPageView v, boolean loading) {
		v.loading = loading;
	}

	public static ContentResult getPageResult(WeiboDetailPageView v) {
		return v.pageResult;
	}

	public static void setPageResult(WeiboDetailPageView v, ContentResult result) {
		v.pageResult = result;
	}

	public static WeiboDetailResult getDetailResult(WeiboDetailPageView v) {
		return v.detailResult;
	}

	public static void setDetailResult(WeiboDetailPageView v, WeiboDetailResult result) {
		v.detailResult = result;
	}

	public static String getWeiboId(WeiboDetailPageView v) {
		return v.weiboId;
	}

	/** Loads the body again, and with it the replies from their first pages. */
	public static void refreshPage(WeiboDetailPageView v, BaseActivity host) {
		// The dialog is shown on the calling thread, so this must be called on the main thread.
		v.progressDialog.show();
		new Thread(v.loadRunnable).start();
	}

	/** Shows the body (from any thread) and starts both tabs anew, loading the current one. */
	public static void showContent(final WeiboDetailPageView v, BaseActivity host, final String html) {
		v.handler.post(new Runnable() {
			public void run() {
				// The server's base URL lets relative links and images in the HTML resolve against
				// the server.
				v.webView.loadDataWithBaseURL(ServerConfig.getBaseUrl(v.activity, ""), html, "text/html", "utf-8", null);
				// New adapters throw away all loaded replies. Each holds only its loading row,
				// which showTab then treats as not loaded.
				v.firstTabAdapter = new ReplyAdapter(v.activity);
				v.secondTabAdapter = new ReplyAdapter(v.activity);
				v.firstTabPage = v.secondTabPage = 1;
				v.showTab(v.currentTab);
			}
		});
	}

	/** A failed load of the body: the load may run again. */
	public void showStatus(BaseActivity host, ActionResult2 result) {
		// Clearing loading and dismissing the dialog lets a chosen retry start a fresh load.
		loading = false;
		progressDialog.dismiss();
		showActionDialog(host, result);
	}

	/** The status's actions, then Retry (unless it is fatal) and Close. */
	public void showActionDialog(Activity context, ActionResult2 result) {
		ArrayList<CharSequence> items = new ArrayList<CharSequence>();
		// The labels run in the order actions, Retry, Close, and the choice listener gets them
		// with the result to tell which was picked. For example, two actions on a non-fatal result
		// give four items, with Retry at index 2 and Close at 3; a fatal result gives three, with
		// Close at 2.
		for (Object a : result.actions)
			items.add(((ActionItem) a).title);
		if (!result.fatal)
			items.add(context.getString(R.string.button_retry));
		items.add(context.getString(R.string.content_close));
		CharSequence[] labels = items.toArray(new CharSequence[0]);
		new AlertDialog.Builder(context).setTitle(result.message)
				.setItems(labels, new WeiboDetailActionChoiceListener(this, result, context, labels)).show();
	}

	/** Makes the list as tall as its rows, as it scrolls with the page. */
	public void setListViewHeightBasedOnChildren(ListView list) {
		ListAdapter adapter = list.getAdapter();
		int height = 0;
		// Each row is built fresh and one divider is added per row. For example, three rows of 40
		// px with 1 px dividers give 123 px; an empty adapter gives 0.
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, list);
			// measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural size.
			row.measure(0, 0);
			height += row.getMeasuredHeight() + list.getDividerHeight();
		}
		ViewGroup.LayoutParams params = list.getLayoutParams();
		params.height = height;
		list.setLayoutParams(params);
	}

	/** A tab's rows: replies, and last a "loading more" row while more pages exist. */
	public static class ReplyAdapter extends BaseAdapter {
		/**
		 * The constructor adds the loading row, so a new adapter starts with exactly one item.
		 */
		public final ArrayList items = new ArrayList();
		private final Context context;

		ReplyAdapter(Context context) {
			this.context = context;
			items.add(new LoadingItem(context.getString(R.string.loading_more)));
		}

		public int getCount() {
			return items.size();
		}

		public Object getItem(int position) {
			return items.get(position);
		}

		public long getItemId(int position) {
			// A row's id is simply its position.
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// A given TextView is reused and any other view is replaced; the 16 padding is in
			// pixels, not dp.
			TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
			row.setPadding(16, 16, 16, 16);
			Object item = items.get(position);
			// Items must be a WeiboComment or a LoadingItem, since anything else fails the cast
			// below.
			if (item instanceof WeiboComment) {
				WeiboComment reply = (WeiboComment) item;
				// For example, user "a", time "1m" and text "hi" give "a (1m): hi".
				row.setText(reply.user + " (" + reply.time + "): " + reply.text);
			} else
				row.setText(((LoadingItem) item).label);
			return row;
		}
	}
}
