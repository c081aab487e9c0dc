package cn.zhui.client3503308.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import unnamed.ActivityResultCallback;
import unnamed.InnerWebViewDownloadListener;
import unnamed.InnerWebChromeClient;
import unnamed.HistoryItem;
import unnamed.InnerWebViewClient;

import java.util.Stack;

/**
 * A web page inside a page of the app: its links, file fields, alerts, location prompts and
 * downloads go through the app; the pages it visited are kept.
 */
public class InnerWebView extends WebView implements ActivityResultCallback {
	/** The action type of a web address opened inside the app (its url). */
	public static final int TYPE = 1102;
	/** The page's file field waiting for the file chosen under request 1. */
	public ValueCallback mUploadMessage;
	/**
	 * The activity that hosts this view. It is used for file picks and other results that come
	 * back to this view.
	 */
	public Activity context;
	/**
	 * Bound to the main looper, so anything posted here runs on the UI thread, whichever thread
	 * posts it.
	 */
	public Handler mHandler = new Handler(Looper.getMainLooper());
	public Stack<HistoryItem> historyback = new Stack<HistoryItem>();
	/** The title of the page last loaded. */
	public String OrgTitle = "";

	public InnerWebView(Activity context) {
		super(context);
		this.context = context;
		getSettings().setJavaScriptEnabled(true);
		setWebViewClient(new InnerWebViewClient(this));
		setWebChromeClient(new InnerWebChromeClient(this, new WebChromeClient()));
		setDownloadListener(new InnerWebViewDownloadListener(this));
	}

	/** The file chosen under request 1 goes to the page's file field, which then waits no more. */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results for other request codes, or a result that arrives when no file field is waiting,
		// are left alone.
		if (requestCode != 1 || mUploadMessage == null)
			return;
		// A cancelled pick or an empty result still answers the field, with null, so the page is
		// never left waiting for a file.
		mUploadMessage.onReceiveValue(resultCode == Activity.RESULT_OK && data != null ? data.getData() : null);
		// Cleared so that a second result for request 1 is ignored.
		mUploadMessage = null;
	}
}
