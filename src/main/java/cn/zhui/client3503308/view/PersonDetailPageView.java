/*
 * Needs init after construction. init stores the activity, item and content result, adds a
 * full-size WebView, hooks refresh and reload into the activity, shows the content info and starts
 * the first load. Each load shows the dialog and runs the single PersonDetailLoader on a new
 * thread. The loader returns HTML through showPageHtml, which posts it to the main looper, or
 * reports a failure to renderResult. The loading flag is volatile, so a change made on one thread
 * is seen on the other.
 */
package cn.zhui.client3503308.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import cn.zhui.client3503308.BaseActivity;
import cn.zhui.client3503308.R;
import unnamed.ActionItem;
import unnamed.ActionResult2;
import unnamed.ContentResult;
import unnamed.LoadingDialog;
import unnamed.PersonDetailLoader;
import unnamed.PersonDetailRefreshCallback;
import unnamed.PersonDetailReloadCallback;
import unnamed.ServerConfig;

/** A person's detail page (viewType 301): the person's HTML; an error offers retry and close. */
public class PersonDetailPageView extends LinearLayout {
	private BaseActivity renderer;
	private ActionItem pageData;
	private ContentResult pageResult;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private Runnable loader;
	private LoadingDialog progressDialog;
	private volatile boolean loading;
	private WebView webView;

	/**
	 * Only builds the empty layout. init must run before any other method, because the dialog,
	 * loader and WebView are created there.
	 */
	public PersonDetailPageView(Context context) {
		super(context);
	}

	public void init(BaseActivity activity, ActionItem item, ContentResult result) {
		renderer = activity;
		pageData = item;
		pageResult = result;
		progressDialog = LoadingDialog.create(activity);
		webView = new WebView(activity);
		// The WebView fills this layout in both directions.
		addView(webView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		loader = new PersonDetailLoader(this);
		activity.refreshCallback = new PersonDetailRefreshCallback(this);
		// The reload hook is stored in the activity's pageAction field.
		activity.pageAction = new PersonDetailReloadCallback(this);
		// The content info appears before the HTML is fetched, since the load below runs on
		// another thread.
		activity.showContentInfo(result);
		reloadPage(this, activity);
	}

	public static BaseActivity getRenderer(PersonDetailPageView v) {
		return v.renderer;
	}

	public static ActionItem getPageData(PersonDetailPageView v) {
		return v.pageData;
	}

	public static ContentResult getPageResult(PersonDetailPageView v) {
		return v.pageResult;
	}

	public static void setPageResult(PersonDetailPageView v, ContentResult result) {
		v.pageResult = result;
	}

	public static Handler getHandler(PersonDetailPageView v) {
		return v.handler;
	}

	public static Runnable getLoader(PersonDetailPageView v) {
		return v.loader;
	}

	public static LoadingDialog getProgressDialog(PersonDetailPageView v) {
		return v.progressDialog;
	}

	public static boolean isLoading(PersonDetailPageView v) {
		return v.loading;
	}

	public static void setLoading(PersonDetailPageView v, boolean loading) {
		v.loading = loading;
	}

	/**
	 * Shows the dialog, then starts the shared loader on a fresh thread. Each call starts another
	 * thread.
	 */
	public static void reloadPage(PersonDetailPageView v, BaseActivity renderer) {
		v.progressDialog.show();
		new Thread(v.loader).start();
	}

	/** Shows the HTML; called from the loader's thread. */
	public static void showPageHtml(final PersonDetailPageView v, BaseActivity renderer, final String html) {
		v.handler.post(new Runnable() {
			public void run() {
				// With the server's base URL, relative links and images in the HTML resolve
				// against the server. A null history URL leaves the page without a real address in
				// history.
				v.webView.loadDataWithBaseURL(ServerConfig.getBaseUrl(v.renderer, ""), html, "text/html", "utf-8", null);
			}
		});
	}

	/** A failed load: its message, Retry (unless fatal) and Close. */
	public void renderResult(final BaseActivity renderer, ActionResult2 result) {
		// The flag is cleared and the dialog closed before the error dialog opens, so a retry
		// starts from a clean state.
		loading = false;
		progressDialog.dismiss();
		AlertDialog.Builder builder = new AlertDialog.Builder(renderer).setIcon(R.drawable.alert_dialog_icon)
				.setTitle(R.string.dialog_title).setMessage(result.message)
				.setNegativeButton(R.string.content_close, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Close ends the whole host activity, not just this view.
						renderer.finish();
					}
				});
		// A fatal result gets only Close. Otherwise Retry is added as the positive button.
		if (!result.fatal)
			builder.setPositiveButton(R.string.button_retry, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// Retry goes through the same path as the first load: dialog, then loader
					// thread.
					reloadPage(PersonDetailPageView.this, renderer);
				}
			});
		builder.show();
	}
}
