/*
 * Robolectric tests that drive the sign-in, registration, password change, name change, account
 * menu and phone sign-in screens against a StubServer through TestSupport. Most tests call start,
 * which waits until the app has a login string. The helpers type into fields, click, and then poll
 * until a screen finishes or a new toast appears, because the answers arrive asynchronously. The
 * tests read and reset the static ServerConfig.loginString and MyApplication.currentUser, and the
 * "login" preferences read here are the same ones the app writes.
 */
package cn.zhui.client3503308;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.StubServer;
import stubs.UserEndpoints;
import unnamed.AppUtils;
import unnamed.ServerConfig;

/** The sign-in and account screens against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	private main home;
	private SharedPreferences login;

	/** The app started and registered: its generated user is signed in. */
	private void start() throws Exception {
		TestSupport.server();
		home = TestSupport.startMain();
		login = home.getSharedPreferences("login", 0);
		// An empty loginString means signed out in these tests, so this blocks until the generated
		// user's sign-in has gone through.
		TestSupport.waitFor(() -> !ServerConfig.loginString.equals(""));
	}

	private <T extends Activity> T open(Intent intent, Class<T> type) {
		// Checks the intent's target before building it, so a wrong screen fails here with a clear
		// mismatch instead of a cast error.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** Clicks the view and waits until the screen closes or shows a toast. */
	private static void submit(Activity a, int id) throws Exception {
		// The count is taken before the click, so a toast that is already on screen cannot satisfy
		// the wait.
		int toasts = ShadowToast.shownToastCount();
		a.findViewById(id).performClick();
		TestSupport.waitFor(() -> a.isFinishing() || ShadowToast.shownToastCount() > toasts);
	}

	private LoginActivity signIn(String user, String password) throws Exception {
		LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(a, R.id.login_username, user);
		type(a, R.id.login_password, password);
		submit(a, R.id.login_button);
		return a;
	}

	private static AlertDialog clickForDialog(Activity a, int id) {
		a.findViewById(id).performClick();
		// Returns the most recently shown dialog; the caller must have clicked a view that opens
		// an AlertDialog.
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	private static void press(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		// Idling the main looper runs the work posted by the button before the test checks its
		// effect.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void signInWithPassword() throws Exception {
		start();
		String user = login.getString("username", "");
		// Clearing the login string makes checkLogin answer false and start LoginActivity, which
		// the next two lines pick up.
		ServerConfig.loginString = "";
		assertFalse(AppUtils.checkLogin(home));
		Intent next = shadowOf(home).getNextStartedActivity();
		LoginActivity a = open(next, LoginActivity.class);
		type(a, R.id.login_username, user);
		type(a, R.id.login_password, "wrong");
		submit(a, R.id.login_button);
		// A wrong password keeps the screen open and shows the server's message as a toast.
		assertFalse(a.isFinishing());
		assertEquals("Wrong user name or password", ShadowToast.getTextOfLatestToast());
		type(a, R.id.login_password, login.getString("password", ""));
		submit(a, R.id.login_button);
		assertTrue(a.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		// A successful sign-in stores a fresh login string in preferences and mirrors the same
		// value into ServerConfig.
		assertFalse(login.getString("loginstr", "").equals(""));
		assertEquals(login.getString("loginstr", ""), ServerConfig.loginString);
		assertTrue(AppUtils.checkLogin(home));
	}

	@Test
	public void registerThenSignIn() throws Exception {
		start();
		// With the preferences cleared, the account screen sees no user name and offers sign-in;
		// its neutral button leads to registration.
		login.edit().clear().commit();
		UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
		press(clickForDialog(info, R.id.user_info_button), DialogInterface.BUTTON_NEUTRAL);
		RegActivity reg = open(shadowOf(info).getNextStartedActivity(), RegActivity.class);
		type(reg, R.id.login_username, "reader");
		type(reg, R.id.login_password, "secret");
		submit(reg, R.id.login_button);
		assertTrue(reg.isFinishing());
		// The new account can sign in right away with the name and password it was registered
		// with.
		assertTrue(signIn("reader", "secret").isFinishing());
		assertEquals("reader", login.getString("username", ""));
	}

	@Test
	public void changePassword() throws Exception {
		start();
		String user = login.getString("username", ""), old = login.getString("password", "");
		ChangePasswordActivity a = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
		type(a, R.id.change_password_old, "wrong");
		type(a, R.id.change_password_new, "new1");
		submit(a, R.id.change_password_submit);
		assertFalse(a.isFinishing());
		// The wrong old password is rejected with the server's message, and the screen stays open
		// so the next attempt can reuse it.
		assertEquals("The old password is wrong", ShadowToast.getTextOfLatestToast());
		type(a, R.id.change_password_old, old);
		submit(a, R.id.change_password_submit);
		// The second submit may close the screen after its toast, so this waits for the finish
		// itself.
		TestSupport.waitFor(a::isFinishing);
		// After the change the old password fails (the screen stays open) and only "new1" signs
		// in.
		assertFalse(signIn(user, old).isFinishing());
		assertTrue(signIn(user, "new1").isFinishing());
	}

	@Test
	public void changeUsername() throws Exception {
		start();
		String password = login.getString("password", "");
		ChangeUsernameActivity a = Robolectric.buildActivity(ChangeUsernameActivity.class).setup().get();
		type(a, R.id.change_username_name, "renamed");
		type(a, R.id.change_username_qq, "12345");
		submit(a, R.id.change_username_submit);
		assertTrue(a.isFinishing());
		// The new name replaces the stored user name, and the password is unchanged.
		assertEquals("renamed", login.getString("username", ""));
		assertTrue(signIn("renamed", password).isFinishing());
	}

	@Test
	public void manageAccountRowsOpenTheirScreens() throws Exception {
		start();
		OptionListActivity options = Robolectric.buildActivity(OptionListActivity.class).setup().get();
		// The options list has four rows while the account row is shown; with the HideAccount
		// extra it has three.
		assertEquals(4, options.listView.getCount());
		// Row 1 opens a dialog; its positive button starts ManageAccountActivity.
		options.listView.getAdapter().getView(1, null, options.listView).performClick();
		press((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
		ManageAccountActivity a = open(shadowOf(options).getNextStartedActivity(), ManageAccountActivity.class);
		Class[] screens = { ChangeUsernameActivity.class, ChangePasswordActivity.class, LoginActivity.class, UserInfoActivity.class };
		for (int i = 0; i < screens.length; i++) {
			// performItemClick with a null view; position i must start screens[i], e.g. position 2
			// starts LoginActivity.
			a.listView.performItemClick(null, i, i);
			assertEquals(screens[i].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		}
		Intent hidden = new Intent(home, OptionListActivity.class).putExtra("HideAccount", true);
		assertEquals(3, Robolectric.buildActivity(OptionListActivity.class, hidden).setup().get().listView.getCount());
	}

	@Test
	public void accountScreenSignsOutOrOffersSignIn() throws Exception {
		start();
		UserInfoActivity a = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
		// Signed in, the positive button signs out: the screen finishes with result code 1 and the
		// login string is cleared.
		press(clickForDialog(a, R.id.user_info_button), DialogInterface.BUTTON_POSITIVE);
		assertTrue(a.isFinishing());
		assertEquals(1, shadowOf(a).getResultCode());
		assertEquals("", ServerConfig.loginString);
		// The "x" defaults make the sum empty only when both keys are still present with empty
		// values; a removed key would leave an "x".
		assertEquals("", login.getString("loginstr", "x") + login.getString("username", "x"));
		UserInfoActivity out = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
		AlertDialog offer = clickForDialog(out, R.id.user_info_button);
		// Signed out, the same button opens a sign-in offer whose negative label comes from
		// logo_return_no_width; its positive button starts LoginActivity.
		assertEquals(out.getString(R.string.logo_return_no_width), offer.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
		press(offer, DialogInterface.BUTTON_POSITIVE);
		open(shadowOf(out).getNextStartedActivity(), LoginActivity.class);
	}

	@Test
	public void phoneSignIn() throws Exception {
		home = TestSupport.tapHome("Phone sign-in");
		TestSupport.waitFor(() -> !ServerConfig.loginString.equals(""));
		// Clearing currentUser lets the final assertions show that this phone sign-in set it.
		MyApplication.currentUser = null;
		BaseActivity a = open(shadowOf(home).getNextStartedActivity(), BaseActivity.class);
		// Drains the start that home made for a result, so later peeks on that record see only new
		// starts.
		shadowOf(home).getNextStartedActivityForResult();
		TextView send = (TextView) a.findViewById(R.id.weshop_login_send);
		send.performClick();
		// An empty phone is refused locally with a toast before any request.
		assertEquals(a.getString(R.string.phone_empty), ShadowToast.getTextOfLatestToast());
		type(a, R.id.weshop_login_phone, "1380000");
		send.performClick();
		assertEquals(a.getString(R.string.phone_invalid), ShadowToast.getTextOfLatestToast());
		type(a, R.id.weshop_login_phone, "13800000000");
		send.performClick();
		// Waits until the server has recorded a code for the number and the button shows a
		// countdown that contains 60.
		TestSupport.waitFor(() -> UserEndpoints.phoneCodes.containsKey("13800000000") && send.getText().toString().contains("60"));
		assertFalse(send.isEnabled());
		// while the countdown runs, a page still opens at once
		a.findViewById(R.id.weshop_login_link1).performClick();
		// The link opens its page even though the send button is disabled by the countdown.
		TestSupport.waitFor(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
		assertEquals("4", shadowOf(a).getNextStartedActivityForResult().intent.getStringExtra("SourceID"));
		type(a, R.id.weshop_login_code, "x");
		submit(a, R.id.weshop_login_button);
		assertEquals("Wrong code", ShadowToast.getTextOfLatestToast());
		// the server down: asking again (as once the countdown is over) or signing in says so
		StubServer server = TestSupport.server();
		String[] paths = { "/weshop/login/WsUserLoginSendPhoneCode", "/weshop/login/WsUserLoginByPhone" };
		// The original endpoints are saved so the finally block can put them back for later tests.
		StubServer.Endpoint[] old = { server.endpoint(paths[0]), server.endpoint(paths[1]) };
		for (String path : paths)
			server.on(path, r -> { throw new Exception("down"); });
		try {
			send.performClick();
			TestSupport.waitFor(() -> TestSupport.alert() != null);
			// Asking again with the send endpoint down shows the general error as an alert.
			assertEquals(a.getString(R.string.global_result_error), shadowOf(TestSupport.alert()).getMessage().toString());
			submit(a, R.id.weshop_login_button);
			// Signing in with the endpoint down shows the same general error as a toast.
			assertEquals(a.getString(R.string.global_result_error), ShadowToast.getTextOfLatestToast());
		} finally {
			for (int i = 0; i < paths.length; i++)
				server.on(paths[i], old[i]);
		}
		// The code the server recorded for the number signs in, finishes the screen and sets
		// currentUser.
		type(a, R.id.weshop_login_code, UserEndpoints.phoneCodes.get("13800000000"));
		submit(a, R.id.weshop_login_button);
		assertTrue(a.isFinishing());
		assertNotNull(MyApplication.currentUser);
		// a phone typed with a plus reaches the server as typed
		UserEndpoints.phoneCodes.put("+8613800000000", "123456");
		type(a, R.id.weshop_login_phone, "+8613800000000");
		type(a, R.id.weshop_login_code, "123456");
		a.findViewById(R.id.weshop_login_button).performClick();
		// The phone stored on currentUser must equal the typed text, plus sign included.
		TestSupport.waitFor(() -> "+8613800000000".equals(((JSONObject) MyApplication.currentUser).optString("phone")));
	}
}
