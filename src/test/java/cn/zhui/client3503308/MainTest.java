/*
 * Starts main under Robolectric against the StubServer and checks its start-up work. The tests
 * cover automatic registration when no login is stored, reuse of a stored login string, the home's
 * actions and groups, retry after a failed home load, and a notice that shows only once.
 * Credentials live in the "login" SharedPreferences, which tests read after a start or seed before
 * TestSupport.startMain. Request counts come from the server's request log, which is streamed
 * while synchronized on the list itself.
 */
package cn.zhui.client3503308;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.zhui.client3503308.view.ContentShowView;
import stubs.StubServer;

/** The start's jobs: registration, the home's groups, the stored login, a failed load, the notice. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {
	private static long count(StubServer server, String text) {
		// Holds the list's own monitor while streaming, so the count sees a consistent list as
		// long as writers lock the same list.
		synchronized (server.requests) {
			return server.requests.stream().filter(r -> r.contains(text)).count();
		}
	}

	private static SharedPreferences login() {
		// Mode 0 is MODE_PRIVATE. The tests read loginstr, username and password from this file.
		return RuntimeEnvironment.getApplication().getSharedPreferences("login", 0);
	}

	@Test
	public void firstStartRegistersTheDeviceAndLoadsTheHome() throws Exception {
		StubServer server = TestSupport.server();
		main home = TestSupport.startMain();
		// getContent stays null until the home content has loaded.
		TestSupport.waitFor(() -> main.getContent(home) != null);
		// The login string saved by registration must name a session on the server. That session's
		// user and password must match the stored username and password.
		String loginStr = login().getString("loginstr", "");
		StubServer.Session session = server.sessions.get(loginStr);
		assertEquals(login().getString("username", ""), session.user);
		assertEquals(server.users.get(session.user).password, login().getString("password", ""));
		// Every home action in the seed appears in the content, and those actions fall into 2
		// groups.
		assertEquals(server.seed.getJSONObject("home").getJSONArray("actions").length(), main.getContent(home).actions.size());
		assertEquals(2, main.getContent(home).actionGroups.size());
	}

	@Test
	public void aGroupOpensItsActionsAsTabs() throws Exception {
		TestSupport.server();
		main home = TestSupport.startMain();
		TestSupport.waitFor(() -> main.getContent(home) != null);
		GridView groups = (GridView) home.findViewById(R.id.main_groups);
		// Group 0 opens a page that shows its actions as tabs.
		groups.performItemClick(null, 0, 0);
		TestSupport.waitFor(() -> shadowOf(home).peekNextStartedActivityForResult() != null);
		Intent page = shadowOf(home).getNextStartedActivityForResult().intent;
		BaseActivity host = Robolectric.buildActivity(BaseActivity.class, page).setup().get();
		LinearLayout tabs = (LinearLayout) host.findViewById(R.id.base_tabs);
		assertEquals(2, tabs.getChildCount());
		assertEquals("Best sellers", ((Button) tabs.getChildAt(1)).getText().toString());
		// Clicking the second tab sets the page title and puts exactly one ContentShowView into
		// the container.
		tabs.getChildAt(1).performClick();
		assertEquals("Best sellers", ((TextView) host.findViewById(R.id.base_title)).getText().toString());
		ViewGroup container = (ViewGroup) host.findViewById(R.id.base_container);
		TestSupport.waitFor(() -> container.getChildCount() == 1);
		assertEquals(ContentShowView.class, container.getChildAt(0).getClass());
	}

	@Test
	public void secondStartSendsTheStoredLoginWithoutRegistering() throws Exception {
		StubServer server = TestSupport.server();
		// A session created directly on the server and saved as the stored login stands for an
		// earlier start.
		String loginStr = server.newSession("").loginStr;
		login().edit().putString("loginstr", loginStr).commit();
		// Counts registrations before the start, so the check compares counts rather than assuming
		// there were none.
		long registrations = count(server, "/passport/UserRegAuto");
		main home = TestSupport.startMain();
		TestSupport.waitFor(() -> main.getContent(home) != null);
		assertEquals(registrations, count(server, "/passport/UserRegAuto"));
		// The home request carries the stored login string in its query.
		assertTrue(count(server, "/home/Index.aspx?&loginstr=" + loginStr) > 0);
	}

	@Test
	public void aFailedHomeLoadOffersRetryThatLoadsAgain() throws Exception {
		StubServer server = TestSupport.server();
		// A login the server does not know makes the home load fail with the server's message.
		login().edit().putString("loginstr", "no-such-login").commit();
		TestSupport.startMain();
		TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Unknown login, please start again", shadowOf(dialog).getMessage().toString());
		// Retry must send a new request with the same login.
		long loads = count(server, "loginstr=no-such-login");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestSupport.waitFor(() -> count(server, "loginstr=no-such-login") > loads);
	}

	@Test
	public void aNewNoticeShowsOnceOnly() throws Exception {
		TestSupport.server();
		TestSupport.startMain();
		// the notice comes with the home content, after the new account's credentials
		TestSupport.waitFor(() -> TestSupport.alert() != null
				&& "Version 1.1 is out".equals(String.valueOf(shadowOf(TestSupport.alert()).getMessage())));
		AlertDialog dialog = TestSupport.alert();
		// Dismisses the notice with the negative button. The second start must then show no
		// dialog, so the notice is remembered across starts.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Clears the recorded dialogs so the check below sees only what the second start shows.
		ShadowDialog.reset();
		main again = TestSupport.startMain();
		TestSupport.waitFor(() -> main.getContent(again) != null);
		assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
	}
}
