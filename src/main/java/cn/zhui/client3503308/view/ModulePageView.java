/*
 * Stacks a native content column and a WebView in one frame and registers this view as the
 * activity's refresh and reload handler. It then shows a loading dialog and runs its loader on a
 * new thread. Loaded data is stored through setPageResult and shown on the UI thread via
 * renderPage. A failure reaches renderResult, which clears the loading flag, closes the dialog and
 * offers the status's actions and retry. reloadPage reuses the same loader runnable and dialog, so
 * the first load and every reload share that state.
 */
package cn.zhui.client3503308.view;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.zhui.client3503308.BaseActivity;
import cn.zhui.client3503308.R;
import unnamed.ActionItem;
import unnamed.ActionResult2;
import unnamed.FileDownloadListener;
import unnamed.LoadingDialog;
import unnamed.ModulePageChoiceListener;
import unnamed.ModulePageData;
import unnamed.ModulePageLoadRunnable;
import unnamed.ModulePageLoader;
import unnamed.ModulePageRefreshCallback;
import unnamed.ModulePageReloadCallback;
import unnamed.ModulePageRenderer;
import unnamed.ModulePageWebViewClient;

/** A module page: the server's HTML in a WebView, or its native content. */
public class ModulePageView extends FrameLayout {
	private BaseActivity activity;
	private ActionItem item;
	private Handler handler = new Handler(Looper.getMainLooper());
	private ModulePageData pageData;
	private boolean loading;
	private LoadingDialog progressDialog;
	/**
	 * A single runnable serves every load. Each start wraps it in a new Thread, so two reloads in
	 * a row can run it concurrently.
	 */
	private Runnable loader = new ModulePageLoader(this);
	private LinearLayout contentView;
	private WebView webView;
	private ModulePageRenderer renderer;

	public ModulePageView(BaseActivity activity, ActionItem item) {
		super(activity);
		this.activity = activity;
		this.item = item;
		contentView = new LinearLayout(activity);
		contentView.setId(R.id.module_content);
		contentView.setOrientation(LinearLayout.VERTICAL);
		addView(contentView);
		renderer = new ModulePageRenderer(contentView);
		// Creates the cookie sync manager for this activity before the WebView is built.
		CookieSyncManager.createInstance(activity);
		webView = new WebView(activity);
		webView.setId(R.id.module_webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new ModulePageWebViewClient(this));
		webView.setDownloadListener(new FileDownloadListener(this));
		// Added after the content column, so the FrameLayout draws the WebView on top of it.
		addView(webView);
		// Both hooks overwrite the activity's fields, so the page built last handles refresh and
		// reload.
		activity.refreshCallback = new ModulePageRefreshCallback(this);
		activity.reloadCallback = new ModulePageReloadCallback(this);
		progressDialog = LoadingDialog.create(activity);
		// The dialog is shown before the thread starts, so the dismiss in renderResult always
		// follows a show.
		progressDialog.show();
		new Thread(loader).start();
	}

	/** The server's failed status: its actions and retry. */
	public void renderResult(BaseActivity activity, ActionResult2 status) {
		loading = false;
		progressDialog.dismiss();
		// The same array is given to both the dialog and the listener, so a chosen position
		// indexes the listener's copy correctly.
		CharSequence[] entries = ListDialogs.entries(activity, status);
		ListDialogs.show(activity, status, entries, new ModulePageChoiceListener(this, status, activity, entries));
	}

	/** Called on the loader's thread: the UI thread shows the page. */
	public static void renderPage(ModulePageView v) {
		// Hops from the loader's thread to the UI thread, where the view may be touched.
		v.handler.post(new ModulePageLoadRunnable(v));
	}

	/** Hands the page to its host for the title. */
	public static void refreshPage(ModulePageView v) {
		// Until a load has stored data this is null and a refresh does nothing.
		if (v.pageData != null)
			v.activity.bindContent(v.pageData);
	}

	/** Loads the page again from the server. */
	public static void reloadPage(ModulePageView v) {
		// Shows the dialog again and reruns the shared loader. The loading flag is not changed
		// here.
		v.progressDialog.show();
		new Thread(v.loader).start();
	}

	public static BaseActivity getActivity(ModulePageView v) {
		return v.activity;
	}

	public static Handler getHandler(ModulePageView v) {
		return v.handler;
	}

	/**
	 * The page id is the item's sourceId, and its type below is the item's actionId.
	 */
	public static String getPageId(ModulePageView v) {
		return v.item.sourceId;
	}

	public static int getPageType(ModulePageView v) {
		return v.item.actionId;
	}

	public static void setPageResult(ModulePageView v, ModulePageData data) {
		v.pageData = data;
	}

	public static ModulePageData getPageData(ModulePageView v) {
		return v.pageData;
	}

	public static boolean isLoading(ModulePageView v) {
		return v.loading;
	}

	public static void setLoading(ModulePageView v, boolean loading) {
		v.loading = loading;
	}

	public static LoadingDialog getProgressDialog(ModulePageView v) {
		return v.progressDialog;
	}

	public static Runnable getLoader(ModulePageView v) {
		return v.loader;
	}

	public static View getContentView(ModulePageView v) {
		return v.contentView;
	}

	public static WebView getWebView(ModulePageView v) {
		return v.webView;
	}

	public static ModulePageRenderer getRenderer(ModulePageView v) {
		return v.renderer;
	}
}
