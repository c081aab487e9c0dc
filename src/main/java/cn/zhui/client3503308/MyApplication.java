package cn.zhui.client3503308;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.baidu.mapapi.BMapManager;

import java.util.ArrayList;

import unnamed.GeneralNetworkListener;
import unnamed.ServerConfig;

/** The application: the foreground screen and the session state that every screen shares. */
public class MyApplication extends Application {
	public static MyApplication instance;
	/** The screen in the foreground, for dialogs that are not given one. */
	public static Context currentContext;
	public static boolean loggedIn;
	/** No session: the app has not registered an account for this device yet, or the user signed out. Set as each screen comes up. */
	public static boolean isGuest = true;
	/** The user signed in with phone and code. */
	public static Object currentUser;
	/** The source ids of the two content pages that the phone sign-in page links to. */
	public static String firstLinkSourceId;
	public static String secondLinkSourceId;
	/** Template 26 shows unread badges in the menu and has no options row. */
	public static int templateId;
	public static int unreadCount;
	/** The map service, which checks the app's key at the start. */
	public BMapManager mapManager;
	/** False once the map service refused the key. */
	public boolean permissionOk = true;
	/** Set by the first back press on the home screen; a second one within two seconds exits. */
	private boolean exitPending;
	private final ArrayList<Activity> activities = new ArrayList<Activity>();

	@Override
	public void onCreate() {
		super.onCreate();
		// Set first, so code reaching the app through the static field finds it once onCreate
		// runs.
		instance = this;
		mapManager = new BMapManager(this);
		// Runs before any activity is created, so map screens find the manager already started.
		mapManager.init(getString(R.string.map_key), new GeneralNetworkListener());
		registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
			public void onActivityCreated(Activity activity, Bundle state) {
				// Kept in creation order so exit() can finish every screen still alive.
				activities.add(activity);
			}

			public void onActivityResumed(Activity activity) {
				currentContext = activity;
				// Recomputed on each resume, so a sign-in or sign-out on one screen shows on the
				// next one that comes up; an empty login string means guest.
				isGuest = ServerConfig.loginString.equals("");
			}

			public void onActivityDestroyed(Activity activity) {
				activities.remove(activity);
				// Cleared only when the destroyed screen is still the current one, so a newer
				// screen that already resumed stays current.
				if (currentContext == activity)
					currentContext = null;
			}

			public void onActivityStarted(Activity activity) {
			}

			public void onActivityPaused(Activity activity) {
			}

			public void onActivityStopped(Activity activity) {
			}

			public void onActivitySaveInstanceState(Activity activity, Bundle state) {
			}
		});
	}

	public static void setFlag(MyApplication app, boolean flag) {
		app.exitPending = flag;
	}

	public static boolean getFlag(MyApplication app) {
		return app.exitPending;
	}

	/** Closes every open screen. */
	public void exit() {
		// Walks a copy, so removals made as screens are destroyed cannot change the list during
		// the loop.
		for (Activity activity : new ArrayList<Activity>(activities))
			activity.finish();
	}
}
