/*
 * onCreate finds the panel views, makes a new latch and starts HtmlModeLoader on a background
 * thread, which builds the page, toolbar and buttons. The static getters and setters give helper
 * classes (the loader, the fade-out task, the listeners) access to this screen's private views and
 * drag state. onActivityResult hands a picked file to the page's pending upload field and clears
 * the pending callback.
 */
package cn.zhui.client3503308;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import unnamed.FadeOutTask;
import unnamed.HtmlModeInfo;
import unnamed.HtmlModeLoader;

import java.util.concurrent.CountDownLatch;

/**
 * The web app mode: the server's page fills the screen, with the JS bridge, a toolbar (exit, back,
 * forward) and a floating button that can be dragged, bars that collapse, and a header icon that
 * shows first and then fades out.
 */
public class HtmlModeActivity extends Activity {
	public String title = "";
	public String currentUrl = "";
	public HtmlModeInfo pageInfo;
	public WebView webView;
	/**
	 * Bound to the main looper, so background work can post view changes through it.
	 */
	public Handler handler = new Handler(Looper.getMainLooper());
	private LinearLayout toolbar;
	private ImageView iconImage;
	private ImageView exitButton;
	private ImageView backButton;
	private ImageView forwardButton;
	private ImageView spareButton;
	private ImageView floatButton;
	private View controlPanel;
	private View topBar;
	private View bottomBar;
	private View collapsedBar;
	private View hintView;
	/**
	 * One instance for the screen, handed out by getHideRunnable.
	 */
	private final Runnable hideRunnable = new FadeOutTask(this);
	/**
	 * Drag state of the floating button and bars, read and written only through the static
	 * accessors below.
	 */
	private int lastY;
	private boolean dragging;
	private boolean moved;
	/**
	 * Set through setHasIcon; no getter is shown here.
	 */
	private boolean hasIcon;
	/**
	 * The page's pending file request; onActivityResult clears it after one delivery.
	 */
	private ValueCallback uploadCallback;
	/** Released when the header icon has loaded or failed to. */
	private static CountDownLatch latch;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.html_mode);
		controlPanel = findViewById(R.id.html_panel);
		topBar = findViewById(R.id.html_top);
		bottomBar = findViewById(R.id.html_bottom);
		collapsedBar = findViewById(R.id.html_collapsed);
		hintView = findViewById(R.id.html_hint);
		iconImage = (ImageView) findViewById(R.id.html_icon);
		// The latch is created before the loader thread starts, so the loader always finds it.
		latch = new CountDownLatch(1);
		new Thread(new HtmlModeLoader(this)).start();
	}

	/** The file a page's upload field asked for (request 1) goes to the page. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1 && uploadCallback != null) {
			// A canceled pick or one without data gives the page null.
			Uri uri = data == null || resultCode != RESULT_OK ? null : data.getData();
			uploadCallback.onReceiveValue(uri);
			// Cleared so a later result cannot reach the same callback twice.
			uploadCallback = null;
		}
	}

	public static CountDownLatch getLatch() {
		return latch;
	}

	public static LinearLayout getToolbar(HtmlModeActivity a) {
		return a.toolbar;
	}

	public static void setToolbar(HtmlModeActivity a, LinearLayout v) {
		a.toolbar = v;
	}

	public static ImageView getIconImage(HtmlModeActivity a) {
		return a.iconImage;
	}

	public static void setIconImage(HtmlModeActivity a, ImageView v) {
		a.iconImage = v;
	}

	public static ImageView getExitButton(HtmlModeActivity a) {
		return a.exitButton;
	}

	public static void setExitButton(HtmlModeActivity a, ImageView v) {
		a.exitButton = v;
	}

	public static ImageView getBackButton(HtmlModeActivity a) {
		return a.backButton;
	}

	public static void setBackButton(HtmlModeActivity a, ImageView v) {
		a.backButton = v;
	}

	public static ImageView getForwardButton(HtmlModeActivity a) {
		return a.forwardButton;
	}

	public static void setForwardButton(HtmlModeActivity a, ImageView v) {
		a.forwardButton = v;
	}

	public static ImageView getSpareButton(HtmlModeActivity a) {
		return a.spareButton;
	}

	public static void setSpareButton(HtmlModeActivity a, ImageView v) {
		a.spareButton = v;
	}

	public static ImageView getFloatButton(HtmlModeActivity a) {
		return a.floatButton;
	}

	public static void setFloatButton(HtmlModeActivity a, ImageView v) {
		a.floatButton = v;
	}

	public static View getControlPanel(HtmlModeActivity a) {
		return a.controlPanel;
	}

	public static View getTopBar(HtmlModeActivity a) {
		return a.topBar;
	}

	public static View getBottomBar(HtmlModeActivity a) {
		return a.bottomBar;
	}

	public static View getCollapsedBar(HtmlModeActivity a) {
		return a.collapsedBar;
	}

	public static View getHintView(HtmlModeActivity a) {
		return a.hintView;
	}

	public static Runnable getHideRunnable(HtmlModeActivity a) {
		return a.hideRunnable;
	}

	/** The lowest a dragged bar may go: the bottom of the panel. */
	public static int getBottomLimit(HtmlModeActivity a) {
		// The panel's height, which is 0 until the panel has been laid out.
		return a.controlPanel.getHeight();
	}

	public static int getLastY(HtmlModeActivity a) {
		return a.lastY;
	}

	public static void setLastY(HtmlModeActivity a, int y) {
		a.lastY = y;
	}

	public static boolean isDragging(HtmlModeActivity a) {
		return a.dragging;
	}

	public static void setDragging(HtmlModeActivity a, boolean dragging) {
		a.dragging = dragging;
	}

	public static boolean isMoved(HtmlModeActivity a) {
		return a.moved;
	}

	public static void setMoved(HtmlModeActivity a, boolean moved) {
		a.moved = moved;
	}

	public static void setHasIcon(HtmlModeActivity a, boolean hasIcon) {
		a.hasIcon = hasIcon;
	}

	public static ValueCallback getUploadCallback(HtmlModeActivity a) {
		return a.uploadCallback;
	}

	public static void setUploadCallback(HtmlModeActivity a, ValueCallback callback) {
		a.uploadCallback = callback;
	}
}
