/*
 * Runs the launch screen: a splash hidden after three seconds, a one-time device registration, a
 * network location request, and a background load of the home content. Once that content is posted
 * to the UI thread, it fills a web view, an action list and a group grid. A CountDownLatch orders
 * the steps: the load blocks until it is released, which happens at once when a login string is
 * stored; otherwise RegisterTask is started. Helper classes reach this activity's fields through
 * the static accessors, and pressing back twice within two seconds exits the app.
 */
package cn.zhui.client3503308;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import cn.zhui.push.TuisongService;
import unnamed.ActionGroup;
import unnamed.ActionItem;
import unnamed.ActionListAdapter;
import unnamed.ActionResult2;
import unnamed.AppFlagResetTask;
import unnamed.DownloadStartListener;
import unnamed.FadeOutRunnable;
import unnamed.FocusTouchListener;
import unnamed.HideOnTouchListener;
import unnamed.HttpClient;
import unnamed.SplashIconLoadTask;
import unnamed.ImageLoader;
import unnamed.ActionGroupClickListener;
import unnamed.JsonNode;
import unnamed.LoadErrorDialogRunnable;
import unnamed.MainLocationListener;
import unnamed.MainWebViewClient;
import unnamed.PrefsHelper;
import unnamed.RegisterTask;
import unnamed.ServerConfig;
import unnamed.ToggleViewRunnable;
import unnamed.UpdateDialogRunnable;

/**
 * The start: the splash, the device's registration, then the home content loaded for the
 * location: the home page, the action menu and the group grid.
 */
public class main extends Activity {
	/** What the home screen shows, as the server sends it. */
	public static final class HomeContent {
		public ArrayList actions;
		public ArrayList actionGroups;
		public Splash splash;
		public boolean hideAccount;
		public String homeUrl = "";
		public int templateId;
		/** The newest notice; an id of "" means none. */
		public String noticeId = "";
		public String noticeMessage = "";
		public String noticeUrl = "";
		public String noticeDate = "";
		/** The two content pages that the phone sign-in page links to. */
		public String firstLinkSourceId = "";
		public String secondLinkSourceId = "";

		/**
		 * After the generic fill, the two lists and the splash are built from the node's
		 * "actions", "actionGroups" and "splash" keys.
		 */
		HomeContent(JsonNode node) {
			JsonNode.fill(this, node);
			actions = JsonNode.list(node, "actions", ActionItem.class);
			actionGroups = JsonNode.list(node, "actionGroups", ActionGroup.class);
			splash = new Splash(node.optJSONObject("splash"));
		}
	}

	/** The splash icon and what tapping it opens; link type 0 makes it clickable. */
	public static final class Splash {
		/**
		 * Empty means no icon, and showContent then starts no icon load.
		 */
		public String iconUrl = "";
		public int linkType;
		public ArrayList actions;

		Splash(JSONObject json) {
			JsonNode.fill(this, json);
			actions = JsonNode.list(json, "actions", ActionItem.class);
		}
	}

	/**
	 * True once a login string is stored; onCreate sets it from the "login" preferences.
	 */
	public static boolean isRegistered;
	/**
	 * Static so that background tasks and the page bridge can post to the UI thread; each onCreate
	 * replaces it.
	 */
	private static Handler handler;
	/**
	 * Gate for loadContent with a count of 1; onCreate releases it at once when the device is
	 * already registered.
	 */
	private static CountDownLatch latch;
	private static boolean pageLoaded;

	public ImageLoader imageLoader = new ImageLoader();
	private HomeContent content;
	/**
	 * Cleared by loadContent when the load fails; set otherwise only through setLoading.
	 */
	private boolean loading;
	private boolean splashLoaded;
	private Location location;
	private LocationManager locationManager;
	private MainLocationListener locationListener;
	private View splashView;
	private Runnable hideSplash;
	private WebView webView;
	private ListView menuView;
	private GridView groupView;

	/**
	 * Meant for a background thread: it blocks on the latch until registration allows, requests
	 * the home index and hands the parsed content to the UI thread. Any failure, including a
	 * non-success status, clears loading and posts an error dialog.
	 */
	private final Runnable loadContent = new Runnable() {
		public void run() {
			try {
				latch.await();
				// URL shape: the base URL, then "/home/Index.", the page extension, "?" and the
				// common query parameters.
				String url = ServerConfig.getBaseUrl(main.this, "") + "/home/Index." + ServerConfig.pageExtension
						+ "?" + ServerConfig.getCommonParams(main.this);
				JsonNode node = HttpClient.request(main.this, url, 0, true, false);
				ActionResult2 status = new ActionResult2(node.getField("StatusInfo"));
				// A failure reported by the server becomes an exception carrying the server's
				// message, so it takes the same error path as a network failure.
				if (!status.success)
					throw new Exception(status.message);
				final HomeContent loaded = new HomeContent(node);
				// showContent touches views, so it must run on the UI thread through the handler.
				handler.post(new Runnable() {
					public void run() {
						showContent(loaded);
					}
				});
			} catch (Exception e) {
				loading = false;
				handler.post(new LoadErrorDialogRunnable(main.this, e));
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// Created here on the UI thread so that the Handler binds to its looper; it must exist
		// before anything posts to it.
		handler = new Handler();
		splashView = findViewById(R.id.main_splash);
		splashView.setOnTouchListener(new HideOnTouchListener(this));
		hideSplash = new FadeOutRunnable(this);
		// Hides the splash after 3000 ms.
		handler.postDelayed(hideSplash, 3000);
		webView = (WebView) findViewById(R.id.main_webview);
		menuView = (ListView) findViewById(R.id.main_menu);
		groupView = (GridView) findViewById(R.id.main_groups);

		SharedPreferences login = getSharedPreferences("login", 0);
		ServerConfig.loginString = login.getString("loginstr", "");
		// An empty stored login string means the device has not registered yet.
		isRegistered = !ServerConfig.loginString.equals("");
		// A new latch for each creation. When the device is registered it is released at once, so
		// loadContent does not wait; otherwise RegisterTask is started while loadContent waits on
		// the latch.
		latch = new CountDownLatch(1);
		if (isRegistered)
			latch.countDown();
		else
			new RegisterTask(this).execute();

		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		locationListener = new MainLocationListener(this);
		try {
			// Network location updates, at most one every 60000 ms, with no minimum distance.
			locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 60000, 0, locationListener);
		} catch (RuntimeException e) {
			// no location provider or no permission: load without a location
			locationListener.onProviderDisabled(LocationManager.NETWORK_PROVIDER);
		}
	}

	/** Builds the home screen from the loaded content. */
	private void showContent(HomeContent loaded) {
		content = loaded;
		// Publishes the template and the two link source ids app-wide so other screens can read
		// them.
		MyApplication.templateId = loaded.templateId;
		MyApplication.firstLinkSourceId = loaded.firstLinkSourceId;
		MyApplication.secondLinkSourceId = loaded.secondLinkSourceId;
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new MainWebViewClient(this));
		webView.setDownloadListener(new DownloadStartListener(this));
		webView.setOnTouchListener(new FocusTouchListener(this));
		// Script in the home page can call window.zhuievent.toggle; this depends on JavaScript
		// being enabled above.
		webView.addJavascriptInterface(new Bridge(), "zhuievent");
		// An empty home URL leaves the web view blank.
		if (!loaded.homeUrl.equals(""))
			webView.loadUrl(loaded.homeUrl);
		menuView.setAdapter(new ActionListAdapter(this, this, loaded.actions));
		ArrayList<String> titles = new ArrayList<String>();
		// The grid shows only the group titles, in the order the server sent them.
		for (Object group : loaded.actionGroups)
			titles.add(((ActionGroup) group).title);
		groupView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles));
		groupView.setOnItemClickListener(new ActionGroupClickListener(this));
		if (!loaded.splash.iconUrl.equals(""))
			new SplashIconLoadTask(this, this, (ImageView) findViewById(R.id.main_splash_icon), loaded.splash.actions).execute(loaded.splash.iconUrl);
		SharedPreferences settings = getSharedPreferences("settings", 0);
		// The notice dialog shows only for a non-empty id that differs from the stored
		// NotifyLastID; when nothing is stored, any new notice shows.
		if (!loaded.noticeId.equals("") && !loaded.noticeId.equals(settings.getString("NotifyLastID", "")))
			handler.post(new UpdateDialogRunnable(this, loaded.noticeUrl, loaded.noticeMessage, loaded.noticeId,
					loaded.noticeDate));
	}

	/** The page's calls into the app, as "zhuievent". */
	final class Bridge {
		@android.webkit.JavascriptInterface
		public void toggle(String state) {
			// JavaScript interface calls arrive on a background thread, so the view change is
			// posted to the UI thread.
			handler.post(new ToggleViewRunnable(main.this, state));
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK)
			return super.onKeyDown(keyCode, event);
		// Double press to exit: the first back press sets the app flag, shows a toast and posts
		// AppFlagResetTask for 2000 ms later; a second press before that exits.
		if (MyApplication.getFlag(MyApplication.instance)) {
			MyApplication.instance.exit();
		} else {
			MyApplication.setFlag(MyApplication.instance, true);
			Toast.makeText(this, R.string.press_again_to_exit, Toast.LENGTH_SHORT).show();
			handler.postDelayed(new AppFlagResetTask(MyApplication.instance), 2000);
		}
		// Back is always consumed here, so the default back handling never finishes the activity.
		return true;
	}

	@Override
	protected void onDestroy() {
		// Stops the location updates requested in onCreate.
		locationManager.removeUpdates(locationListener);
		super.onDestroy();
	}

	/** Starts the background check for new messages when it is on in the settings. */
	public static void afterRegister(Context context) {
		// The default preferences file: the package name followed by "_preferences".
		SharedPreferences prefs = context.getSharedPreferences(context.getPackageName() + "_preferences", 0);
		// With the background setting off or absent, no service starts.
		if (!prefs.getBoolean("bgnotification", false))
			return;
		// The receive type comes from the string resource's default, not from stored preferences:
		// "socket" starts TuisongService, and any other value starts CheckNewService.
		if (context.getString(R.string.preference_receive_type_default).equals("socket"))
			context.startService(new Intent(context, TuisongService.class));
		else
			context.startService(new Intent(context, CheckNewService.class));
	}

	public static HomeContent getContent(main activity) {
		return activity.content;
	}

	/** The home screen's own settings: the last notice seen. */
	public static PrefsHelper getSettings(main activity) {
		// Each call wraps a fresh helper around the "settings" file, the same file showContent
		// reads NotifyLastID from.
		return new PrefsHelper(activity.getSharedPreferences("settings", 0));
	}

	public static View getSplashView(main activity) {
		return activity.splashView;
	}

	public static Handler getHandler() {
		return handler;
	}

	public static Runnable getHideSplashRunnable(main activity) {
		return activity.hideSplash;
	}

	/** Released once the device is registered; the home content waits for it. */
	public static CountDownLatch getLatch() {
		return latch;
	}

	public static Runnable getLoadContentRunnable(main activity) {
		return activity.loadContent;
	}

	public static boolean isLoading(main activity) {
		return activity.loading;
	}

	public static void setLoading(main activity, boolean loading) {
		activity.loading = loading;
	}

	public static void setPageLoaded(boolean loaded) {
		pageLoaded = loaded;
	}

	public static void setSplashLoaded(main activity, boolean loaded) {
		activity.splashLoaded = loaded;
	}

	public static Location getLocation(main activity) {
		return activity.location;
	}

	public static void setLocation(main activity, Location location) {
		activity.location = location;
	}

	public static LocationManager getLocationManager(main activity) {
		return activity.locationManager;
	}

	public static AdapterView getMenuView(main activity) {
		return activity.menuView;
	}

	/** Unread badges show while the background check is on. */
	public static boolean isBadgeEnabled(main activity) {
		// Reads the same file and key as afterRegister, so badges follow the same switch.
		return activity.getSharedPreferences(activity.getPackageName() + "_preferences", 0)
				.getBoolean("bgnotification", false);
	}
}
