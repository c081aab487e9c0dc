/*
 * onCreate sets up a zoomable WebView with error and progress clients, builds the controls and a
 * two-item menu, and starts a PageLoadTask for the "SourceID" extra. showPage puts the loaded HTML
 * and title on screen. Controls is the handle that the touch and click listeners use to show or
 * hide the controls layer.
 */
package cn.zhui.client3503308;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ListView;

import unnamed.ImageViewerControlsToggleListener;
import unnamed.ActionItem;
import unnamed.CloseActivityListener;
import unnamed.ContentResult;
import unnamed.ErrorWebViewClient;
import unnamed.ImageFocusTouchListener;
import unnamed.ImageTouchListener;
import unnamed.ImageViewerMenuAdapter;
import unnamed.PageLoadTask;
import unnamed.ProgressChromeClient;
import unnamed.ServerConfig;

import java.util.ArrayList;

/** Shows the image page of a source (extra "SourceID"); a tap shows or hides its controls. */
public class ImageViewerActivity extends Activity {
	/**
	 * Public, so listeners can reach the controls through the activity.
	 */
	public final Controls controller = new Controls();
	private WebView webView;
	private View controls;

	/** The controls over the image: the close button and the menu (Home, Refresh). */
	public class Controls {
		public void toggleControls() {
			controls.setVisibility(controls.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
		}

		public void showControls() {
			controls.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A window feature must be requested before setContentView, or the call throws.
		requestWindowFeature(Window.FEATURE_PROGRESS);
		setContentView(R.layout.image_viewer);
		webView = (WebView) findViewById(R.id.viewer_web);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.setWebViewClient(new ErrorWebViewClient(this));
		webView.setWebChromeClient(new ProgressChromeClient(this));
		// A click on the web view toggles the controls.
		webView.setOnClickListener(new ImageViewerControlsToggleListener(this));
		controls = findViewById(R.id.viewer_controls);
		controls.setOnTouchListener(new ImageTouchListener(this));
		findViewById(R.id.viewer_close).setOnClickListener(new CloseActivityListener(this));
		ListView menu = (ListView) findViewById(R.id.viewer_menu);
		menu.setOnTouchListener(new ImageFocusTouchListener(this));
		ArrayList<ActionItem> items = new ArrayList<ActionItem>();
		// Each item carries only its type, 100 then 105, in that order.
		for (int type : new int[] { 100, 105 }) {
			ActionItem item = new ActionItem();
			item.type = type;
			items.add(item);
		}
		menu.setAdapter(new ImageViewerMenuAdapter(this, this, items));
		new PageLoadTask(this, getSourceId(this)).execute();
	}

	public static String getSourceId(ImageViewerActivity a) {
		return a.getIntent().getStringExtra("SourceID");
	}

	/** Shows the loaded image page and its title. */
	public void showPage(ContentResult page) {
		setTitle(page.data.shareInfo.title);
		// With the server's base URL, relative links and images in the HTML resolve against the
		// server; page.data.shareInfo must not be null.
		webView.loadDataWithBaseURL(ServerConfig.getBaseUrl(this, ""), page.data.html, "text/html", "utf-8", null);
	}
}
