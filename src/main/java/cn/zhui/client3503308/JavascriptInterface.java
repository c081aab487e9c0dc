package cn.zhui.client3503308;

import unnamed.ActionItem;
import unnamed.ActionLauncher;

/** The web app page's bridge, "zhuievent": the page opens the mode's actions through it. */
public class JavascriptInterface {
	private final HtmlModeActivity activity;

	public JavascriptInterface(HtmlModeActivity activity) {
		this.activity = activity;
	}

	/** Opens the web app mode's action at the index. */
	@android.webkit.JavascriptInterface
	public void action(final int index) {
		// Bridge calls arrive on a WebView thread, so the launch is posted to the activity's
		// handler to run on the main thread.
		activity.handler.post(new Runnable() {
			public void run() {
				ActionLauncher.launch(activity, (ActionItem) activity.pageInfo.actions.get(index), null);
			}
		});
	}
}
