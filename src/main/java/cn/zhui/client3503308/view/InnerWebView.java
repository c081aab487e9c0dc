package cn.zhui.client3503308.view;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import unnamed.DownloadStartListener2;
import unnamed.FileChooserChromeClient2;
import unnamed.HistoryItem;
import unnamed.InnerWebViewClient;

import java.util.Stack;

/**
 * A web page inside a page of the app: its links, file fields, alerts, location prompts and
 * downloads go through the app; the pages it visited are kept.
 */
public class InnerWebView extends WebView {
	/** The page's file field waiting for the file chosen under request 1. */
	public ValueCallback mUploadMessage;
	public Activity context;
	public Handler mHandler = new Handler(Looper.getMainLooper());
	public Stack<HistoryItem> historyback = new Stack<HistoryItem>();
	/** The title of the page last loaded. */
	public String OrgTitle = "";

	public InnerWebView(Activity context) {
		super(context);
		this.context = context;
		getSettings().setJavaScriptEnabled(true);
		setWebViewClient(new InnerWebViewClient(this));
		setWebChromeClient(new FileChooserChromeClient2(this, new WebChromeClient()));
		setDownloadListener(new DownloadStartListener2(this));
	}
}
