package cn.zhui.client3503308;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import stubs.StubServer;

/** Starts the stand-in server and the app as a device would, and waits for the app's work. */
public final class TestSupport {
	private TestSupport() {
	}

	/** The stand-in server on the port that the app's server setting names. */
	public static StubServer server() throws Exception {
		String url = RuntimeEnvironment.getApplication().getString(R.string.server_url);
		return StubServer.start(Integer.parseInt(url.substring(url.lastIndexOf(':') + 1)));
	}

	/** Runs the main looper until the condition holds, for at most 10 seconds. */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// idle runs only the tasks already posted to the main looper. Work on other threads
			// finishes in real time, which is why the loop sleeps between checks.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean())
				return;
			// The condition is checked after each idle, before the deadline is tested, so a result
			// from the last round still counts.
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out waiting");
			Thread.sleep(20);
		}
	}

	/** The alert on screen, or null; a loading dialog is none. */
	public static AlertDialog alert() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// ProgressDialog extends AlertDialog, so it has to be ruled out by name.
		return dialog instanceof AlertDialog && !(dialog instanceof ProgressDialog) && dialog.isShowing()
				? (AlertDialog) dialog : null;
	}

	/** Starts the home screen and gives it a location fix, as a device with location on would. */
	public static main startMain() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Permissions are granted and the provider enabled before setup, so the location request
		// made while the activity starts is allowed.
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
		LocationManager locations = (LocationManager) app.getSystemService(LocationManager.class);
		shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		ActivityController<main> controller = Robolectric.buildActivity(main.class).setup();
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(31.2);
		fix.setLongitude(121.5);
		// The fix is simulated after setup, so it reaches the listener that the activity
		// registered while starting.
		shadowOf(locations).simulateLocation(fix);
		return controller.get();
	}

	/** Starts the server and the app, waits for the home menu and taps its row with the title; the home screen. */
	public static main tapHome(String title) throws Exception {
		server();
		main home = startMain();
		AdapterView menu = (AdapterView) home.findViewById(R.id.main_menu);
		waitFor(() -> menu.getCount() > 0);
		// the home's notice comes with the menu: closed first, as a user must, so no later wait takes it for the page's alert
		if (alert() != null) // not again once seen
			alert().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// There is no break, so every row with this title is clicked.
		for (int i = 0; i < menu.getCount(); i++) {
			View row = menu.getAdapter().getView(i, null, menu);
			if (((TextView) row.findViewById(R.id.action_item_title)).getText().toString().equals(title))
				row.performClick();
		}
		return home;
	}
}
