/*
 * Displays an article's HTML in a WebView placed inside content_show, and fetches later pages as
 * the reader scrolls to the bottom. init reads the reader settings, builds the WebView, wires the
 * toolbar, the floating buttons and the activity's refresh, reload and menu callbacks, then runs
 * the first load. Loads run ContentLoadRunnable on new threads, guided by the public fields url,
 * NavID, CurrentPage and Refresh. getHtml wraps the body in webcontent into a styled page.
 * historyback and historyforward hold visited sections and web pages, with the current entry on
 * top of historyback, and load errors become an action dialog shown through mHandler.
 */
package cn.zhui.client3503308.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.zhui.client3503308.BaseActivity;
import cn.zhui.client3503308.R;
import unnamed.ActionItem;
import unnamed.ActionResult2;
import unnamed.ContentActionChoiceListener;
import unnamed.ContentBackClickListener;
import unnamed.ContentCloseMenuListener;
import unnamed.ContentDialogShowRunnable;
import unnamed.ContentDownloadListener;
import unnamed.ContentForwardClickListener;
import unnamed.ContentImageToggleListener;
import unnamed.ContentLoadRunnable;
import unnamed.ContentNightModeToggleListener;
import unnamed.ContentOpenInBrowserListener;
import unnamed.ContentOptimizeToggleListener;
import unnamed.ContentRefreshClickListener;
import unnamed.ContentResult;
import unnamed.ContentShareClickListener;
import unnamed.ContentReloadCallback;
import unnamed.ContentShowActionCallback;
import unnamed.ContentShowRunnable;
import unnamed.ContentTextSizeMenuListener;
import unnamed.ContentTouchDragListener;
import unnamed.ContentTouchListener;
import unnamed.HistoryItem;
import unnamed.LoadingDialog;
import unnamed.MenuUpdater;

import java.util.ArrayList;
import java.util.Stack;

/**
 * An article in a WebView, page after page, with its own history of sections and web pages, a
 * toolbar (back, forward, refresh, share) or floating back and menu buttons, and a reader menu.
 */
public class ContentShowView extends RelativeLayout {
	public BaseActivity context;
	public WebView webView;
	/**
	 * Main-looper handler, used to show dialogs built on the loading thread.
	 */
	public Handler mHandler = new Handler(Looper.getMainLooper());
	/**
	 * One runnable shared by the first page, each next page, refresh and history moves, each time
	 * started on a fresh thread.
	 */
	public Runnable loadContent = new ContentLoadRunnable(this);
	/**
	 * volatile because the loading thread writes it while the scroll check reads it on the UI
	 * thread.
	 */
	public volatile boolean loading;
	public int screenwidth;
	public int screenHeight;
	/**
	 * 1-based page to fetch; refresh and open reset it to 1, and the scroll check raises it.
	 */
	public int CurrentPage = 1;
	public int webviewtool_y;
	public StringBuilder webcontent = new StringBuilder();
	/** The reader's settings, "htmlshow": txtSize, NightMode, ShowImg, NoOptimize. */
	public SharedPreferences p;
	public boolean NightMode;
	public boolean canscroll;
	public boolean change;
	/** The link being opened is a web page, which the WebView loads and the history keeps. */
	public boolean IsOrgURL;
	public float x1;
	public float x2;
	public ContentResult contentshowInfo;
	public ActionItem ai;
	public String url = "";
	public String NavID = "";
	public String Refresh = "0";
	public String webUrl = "";
	public String OrgURL = "";
	public LoadingDialog progressDialog;
	public AlertDialog dialog;
	public Menu mMenu;
	/**
	 * historyback's top is the current entry; back moves that entry onto historyforward, and
	 * forward moves it back.
	 */
	public Stack<HistoryItem> historyback = new Stack<HistoryItem>();
	public Stack<HistoryItem> historyforward = new Stack<HistoryItem>();
	public View menu;
	public View toolbar;
	public View goback;
	public ImageView forward;

	public ContentShowView(Context context) {
		super(context);
	}

	/** Shows the article's first page, which the opener has loaded. */
	public void init(BaseActivity activity, ActionItem item, ContentResult result) {
		context = activity;
		ai = item;
		contentshowInfo = result;
		url = item.sourceId;
		screenwidth = activity.screenWidth;
		screenHeight = activity.screenHeight;
		// Settings shared by getHtml and reloadMenu; NightMode is copied into the field once here,
		// while reloadMenu reads it fresh each time.
		p = activity.getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
		NightMode = p.getBoolean("NightMode", false);
		progressDialog = LoadingDialog.create(activity);
		LayoutInflater.from(activity).inflate(R.layout.content_show, this);
		webView = new WebView(activity) {
			@Override
			protected void onScrollChanged(int l, int t, int oldl, int oldt) {
				super.onScrollChanged(l, t, oldl, oldt);
				// At the bottom the next page is loaded and appended.
				if (!loading && CurrentPage < contentshowInfo.data.pageCount
						&& t + getHeight() >= getContentHeight() * getResources().getDisplayMetrics().density) {
					// getContentHeight is in CSS pixels, so it is scaled by density before it is
					// compared with scroll pixels. Example: 1000 CSS px at density 2 is 2000 px;
					// with an 800 px view, t = 1200 reaches 2000, and page CurrentPage + 1 loads
					// if no load is running and pages remain.
					CurrentPage++;
					new Thread(loadContent).start();
				}
			}
		};
		((FrameLayout) findViewById(R.id.content_web)).addView(webView, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		webView.setDownloadListener(new ContentDownloadListener(this));
		webView.setOnTouchListener(new ContentTouchListener(this, item));
		toolbar = findViewById(R.id.content_toolbar);
		menu = findViewById(R.id.content_menu);
		goback = findViewById(R.id.content_goback);
		forward = (ImageView) findViewById(R.id.content_forward);
		findViewById(R.id.content_back).setOnClickListener(new ContentBackClickListener(this));
		forward.setOnClickListener(new ContentForwardClickListener(this));
		findViewById(R.id.content_refresh).setOnClickListener(new ContentRefreshClickListener(this));
		findViewById(R.id.content_share).setOnClickListener(new ContentShareClickListener(this, item, result.data.shareInfo));
		goback.setOnTouchListener(new ContentTouchDragListener(this));
		menu.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				context.openOptionsMenu();
			}
		});
		activity.refreshCallback = new ContentShowActionCallback(this);
		activity.reloadCallback = new ContentReloadCallback(this);
		activity.menuUpdater = new MenuUpdater(this);
		// Runs synchronously on the calling thread with the shared load runnable, after every
		// listener and callback is in place.
		new ContentShowRunnable((ContentLoadRunnable) loadContent).run();
	}

	/** The page as the reader's settings show it: text size, night colours, images or none. */
	public String getHtml() {
		// Size styles map to pixels: TextAppearance_Small (also the default) gives 14,
		// TextAppearance_Medium 18, any other value 22.
		int size = p.getInt("txtSize", android.R.style.TextAppearance_Small);
		String body = webcontent.toString();
		// ShowImg 0 strips every img tag, matched case-insensitively; any other value keeps them.
		if (p.getInt("ShowImg", 1) == 0)
			body = body.replaceAll("(?i)<img[^>]*>", "");
		return "<html><head><meta name=\"viewport\" content=\"width=device-width\"><style>body{font-size:"
				+ (size == android.R.style.TextAppearance_Small ? 14 : size == android.R.style.TextAppearance_Medium ? 18 : 22)
				+ "px;" + (NightMode ? "background:#000;color:#bbb;" : "") + "}</style></head><body>" + body + "</body></html>";
	}

	public void back() {
		// Needs at least two entries: the current entry moves to historyforward and the new top is
		// reopened; with only one entry, peek throws EmptyStackException.
		historyforward.push(historyback.pop());
		open(historyback.peek());
	}

	public void forward() {
		// The view's own forward stack comes first; only when it is empty does the WebView's
		// forward history apply.
		if (historyforward.size() > 0) {
			HistoryItem item = historyforward.pop();
			historyback.push(item);
			open(item);
		} else if (webView.canGoForward())
			webView.goForward();
	}

	/** Loads the article again from its first page, past any cache. */
	public void refresh() {
		Refresh = "1";
		CurrentPage = 1;
		progressDialog.show();
		new Thread(loadContent).start();
	}

	private void open(HistoryItem item) {
		IsOrgURL = false;
		// Web-page entries go straight to the WebView and leave url, NavID and CurrentPage
		// untouched; section entries reload from page 1 on the loading thread.
		if (item.original) {
			webView.loadUrl(item.url);
			return;
		}
		url = item.url;
		NavID = item.navId;
		CurrentPage = 1;
		progressDialog.show();
		new Thread(loadContent).start();
	}

	/**
	 * Offers the failed load's actions, a retry unless the status forbids it, and close. Called
	 * from the loading thread.
	 */
	public void GetActionDialog(Context ctx, ActionResult2 info) {
		// Cleared here because this call ends the failed load.
		loading = false;
		ArrayList<CharSequence> items = new ArrayList<CharSequence>();
		for (Object action : info.actions)
			items.add(((ActionItem) action).title);
		if (!info.fatal)
			items.add(ctx.getString(R.string.button_retry));
		items.add(ctx.getString(R.string.content_close));
		// Example: two actions, not fatal, give [a1, a2, retry, close]; a fatal status gives [a1,
		// a2, close]. The listener gets the same array to map a tap back.
		CharSequence[] choices = items.toArray(new CharSequence[items.size()]);
		AlertDialog.Builder builder = new AlertDialog.Builder(ctx).setIcon(R.drawable.alert_dialog_icon)
				.setTitle(info.message).setItems(choices, new ContentActionChoiceListener(this, info, ctx, choices));
		// The builder is made on the loading thread, but the dialog is shown on the main thread
		// through mHandler.
		mHandler.post(new ContentDialogShowRunnable(this, builder));
	}

	/** The reader menu; open in browser only when the article has an original address. */
	public void reloadMenu(boolean hasOrgUrl) {
		// mMenu is never assigned in this class and must be set before this runs; clearing it
		// first lets each call rebuild the labels from the current settings.
		mMenu.clear();
		mMenu.add(R.string.content_text_size).setOnMenuItemClickListener(new ContentTextSizeMenuListener(this));
		// Each toggle is labelled with the state it switches to, so with night mode on the
		// day-mode entry appears.
		mMenu.add(p.getBoolean("NightMode", false) ? R.string.content_day_mode : R.string.content_night_mode)
				.setOnMenuItemClickListener(new ContentNightModeToggleListener(this));
		mMenu.add(p.getInt("ShowImg", 1) == 0 ? R.string.content_show_images : R.string.content_hide_images)
				.setOnMenuItemClickListener(new ContentImageToggleListener(this));
		mMenu.add(p.getInt("NoOptimize", 0) == 0 ? R.string.content_original : R.string.content_optimized)
				.setOnMenuItemClickListener(new ContentOptimizeToggleListener(this));
		if (hasOrgUrl)
			mMenu.add(R.string.content_open_in_browser).setOnMenuItemClickListener(new ContentOpenInBrowserListener(this));
		mMenu.add(R.string.content_close_menu).setOnMenuItemClickListener(new ContentCloseMenuListener(this));
	}
}
