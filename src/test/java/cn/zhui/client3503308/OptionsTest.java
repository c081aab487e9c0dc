/*
 * Drives the options screen under Robolectric: each test builds OptionListActivity, clicks one row
 * of its list by position, and checks what follows, whether a dialog, a result code, a started
 * activity or service, or a stored preference. Tests that reach the network first call
 * TestSupport.server() so that requests go to the StubServer. The sign-out and background-check
 * tests also put a StubServer session's login string into ServerConfig before acting. Stored
 * values are read back through prefs() from the application's default preference file, which is
 * where the preference screens write.
 */
package cn.zhui.client3503308;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.widget.AdapterView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.zhui.push.TuisongService;
import stubs.StubServer;

/** The options: opened from the menu's last row; update check, sign-out, local settings, services. */
@RunWith(RobolectricTestRunner.class)
public class OptionsTest {
	private static OptionListActivity options() {
		// setup() takes the activity through create, start and resume, so its list and adapter
		// exist before any row is clicked.
		return Robolectric.buildActivity(OptionListActivity.class).setup().get();
	}

	private static void clickRow(OptionListActivity options, int position) {
		ListView list = options.listView;
		// getView with no recycled view inflates a fresh row for the position, and performClick
		// fires that row view's own click listener, not an AdapterView item-click listener.
		list.getAdapter().getView(position, null, list).performClick();
	}

	private static SharedPreferences prefs() {
		// The file name is the package name plus "_preferences", the name the platform uses for
		// default shared preferences. Mode 0 is MODE_PRIVATE.
		return RuntimeEnvironment.getApplication().getSharedPreferences("cn.zhui.client3503308_preferences", 0);
	}

	@Test
	public void theMenusLastRowOpensTheOptions() throws Exception {
		TestSupport.server();
		main home = TestSupport.startMain();
		// The menu is filled only after the home content has loaded from the server, so the click
		// waits until getContent returns something.
		TestSupport.waitFor(() -> main.getContent(home) != null);
		AdapterView menu = (AdapterView) home.findViewById(R.id.main_menu);
		// The last row is count minus one. With five menu rows this clicks position 4.
		menu.getAdapter().getView(menu.getCount() - 1, null, menu).performClick();
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(OptionListActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(next.getBooleanExtra("isExtends", false));
	}

	@Test
	public void theUpdateCheckOffersTheNewerVersion() throws Exception {
		TestSupport.server();
		OptionListActivity options = options();
		// Row 2 runs the update check. Its alert appears only once the check has completed, so the
		// message is read after waitFor sees the dialog.
		clickRow(options, 2);
		TestSupport.waitFor(() -> TestSupport.alert() != null);
		String info = shadowOf(TestSupport.alert()).getMessage().toString();
		assertTrue(info, info.contains("Version：1.1") && info.contains("Size：2.4 MB"));
	}

	@Test
	public void signingOutEndsTheLoginAndReturns10099() throws Exception {
		StubServer server = TestSupport.server();
		StubServer.Session session = server.newSession("someone");
		unnamed.ServerConfig.loginString = session.loginStr;
		OptionListActivity options = options();
		// Row 3 first shows a confirmation, and the sign-out starts only when its positive button
		// is pressed.
		clickRow(options, 3);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestSupport.waitFor(options::isFinishing);
		assertEquals(10099, shadowOf(options).getResultCode());
		// The StubServer session's user being emptied shows that the server-side login ended, not
		// only the local state.
		assertEquals("", session.user);
		assertFalse(unnamed.AppUtils.checkLogin(options));
	}

	@Test
	public void localSettingsStartTheCheckAndKeepTheirValues() throws Exception {
		OptionListActivity options = options();
		clickRow(options, 0);
		Intent next = shadowOf(options).getNextStartedActivity();
		LocalSettingsActivity settings = Robolectric.buildActivity(LocalSettingsActivity.class, next).setup().get();
		CheckBoxPreference notification = (CheckBoxPreference) settings.findPreference("bgnotification");
		// The change listener is invoked directly with the new value, as the framework would do
		// before saving. Switching notifications on is expected to start CheckNewService.
		notification.getOnPreferenceChangeListener().onPreferenceChange(notification, true);
		assertEquals(CheckNewService.class.getName(),
				shadowOf(settings).getNextStartedService().getComponent().getClassName());
		CheckBoxPreference vibrate = (CheckBoxPreference) settings.findPreference("vibrate");
		vibrate.getOnPreferenceChangeListener().onPreferenceChange(vibrate, true);
		assertTrue(prefs().getBoolean("vibrate", false));
		ListPreference interval = (ListPreference) settings.findPreference("interval");
		// The values "30" and "7" give different kinds of summary: "30" reads as 30 minutes, while
		// "7" maps to "Every hour". So the summary is not produced by formatting the raw value as
		// minutes.
		interval.getOnPreferenceChangeListener().onPreferenceChange(interval, "30");
		assertEquals("Every 30 minutes", interval.getSummary());
		interval.getOnPreferenceChangeListener().onPreferenceChange(interval, "7");
		assertEquals("Every hour", interval.getSummary());
		assertEquals("Check from (hour)", settings.findPreference("starttime").getTitle().toString());
		assertEquals("Check until (hour)", settings.findPreference("endtime").getTitle().toString());
	}

	@Test
	public void theBackgroundCheckNotifiesNewMessages() throws Exception {
		StubServer server = TestSupport.server();
		server.users.put("checker", new StubServer.User("checker", "pw"));
		server.users.get("checker").newMessages.add("hello");
		unnamed.ServerConfig.loginString = server.newSession("checker").loginStr;
		// After create, startCommand(0, 1) passes no flags and start id 1, as a first start by the
		// system would.
		Robolectric.buildService(TuisongService.class).create().startCommand(0, 1);
		NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
		TestSupport.waitFor(() -> shadowOf(manager).size() == 1);
		assertEquals(1, MyApplication.unreadCount);
		assertTrue(prefs().getBoolean("haveSend", false));
		// The request log is searched for the TSID the service saved, so the check must both store
		// the id and send it to the server.
		assertTrue(server.requests.stream().anyMatch(r -> r.contains("TSID=" + prefs().getString("TSID", "-"))));
	}
}
