/*
 * Three Robolectric tests start the home activity `main` against the StubServer from
 * TestSupport.server(). Each start goes through TestSupport.startMain, which grants location
 * permissions, sets up the activity and then simulates a network fix at 31.2, 121.5. Each wait
 * goes through TestSupport.waitFor, which idles the main looper until a condition holds or ten
 * seconds pass. The first test prints a text dump of the home screen and checks the page URL, the
 * second counts the /home/Index requests the server recorded, and the third taps the splash
 * picture.
 */
package cn.zhui.client3503308;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.StubServer;
import unnamed.ServerConfig;

/** The start: the app launches against the stand-in server and prints what its home shows. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void startsAndShowsTheHome() throws Exception {
		StubServer server = TestSupport.server();
		main home = TestSupport.startMain();
		// Both conditions are needed: the loops below read the menu at once, so its adapter must
		// already have rows.
		TestSupport.waitFor(() -> main.getContent(home) != null && ((AdapterView) home.findViewById(R.id.main_menu)).getCount() > 0);
		AdapterView menu = (AdapterView) home.findViewById(R.id.main_menu);
		AdapterView groups = (AdapterView) home.findViewById(R.id.main_groups);
		StringBuilder screen = new StringBuilder("Home screen\n  menu:");
		// Each row is inflated fresh through getView with no recycled view, so the title read is
		// the one the adapter binds. Group entries below use getItem's string form instead.
		for (int i = 0; i < menu.getCount(); i++)
			screen.append(" [").append(((TextView) menu.getAdapter().getView(i, null, menu).findViewById(R.id.action_item_title)).getText()).append("]");
		screen.append("\n  groups:");
		for (int i = 0; i < groups.getCount(); i++)
			screen.append(" [").append(groups.getAdapter().getItem(i)).append("]");
		String page = shadowOf((android.webkit.WebView) home.findViewById(R.id.main_webview)).getLastLoadedUrl();
		screen.append("\n  page: ").append(page);
		// getLatestDialog gives null when no dialog was shown, and a dismissed one is skipped by
		// the isShowing check.
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing())
			screen.append("\n  dialog: ").append(shadowOf(dialog).getMessage());
		System.out.println(screen);
		assertEquals(server.baseUrl + "/home/Page.aspx", page);
		// The bracketed text covers both menu titles and groups, so an "Options" entry in either
		// place passes.
		assertTrue(screen.toString().contains("[Options]"));
	}

	@Test
	public void theHomeLoadsOnceWithTheLocationFix() throws Exception {
		StubServer server = TestSupport.server();
		ServerConfig.location = "";
		// Only requests recorded after this count belong to this start.
		int before = server.requests.size();
		main home = TestSupport.startMain();
		TestSupport.waitFor(() -> main.getContent(home) != null);
		String[] all = server.requests.toArray(new String[0]);
		java.util.List<String> loads = new java.util.ArrayList<String>();
		for (int i = before; i < all.length; i++)
			if (all[i].startsWith("/home/Index"))
				loads.add(all[i]);
		// Exactly one index load is expected, so a load before the fix plus another after it would
		// fail here.
		assertEquals(1, loads.size());
		// %2C is the URL-encoded comma, so the single load must carry the 31.2, 121.5 fix that
		// startMain simulates.
		assertTrue(loads.get(0).contains("location=31.2%2C121.5"));
	}

	@Test
	public void aTapOnTheSplashPictureOpensItsLink() throws Exception {
		TestSupport.server();
		main home = TestSupport.startMain();
		View icon = home.findViewById(R.id.main_splash_icon);
		// A click listener on the icon shows that the splash content has been bound.
		TestSupport.waitFor(icon::hasOnClickListeners);
		View splash = home.findViewById(R.id.main_splash);
		// This is the icon's centre in its parent's coordinates. For example, left 10 and width 40
		// give x = 30.
		float x = icon.getLeft() + icon.getWidth() / 2f, y = icon.getTop() + icon.getHeight() / 2f;
		// A down event at time 0 and an up event at 10 ms make a tap sent through the splash
		// container's touch dispatch rather than performClick.
		splash.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		splash.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
		// The peek leaves the started intent in place for the get on the next line, which consumes
		// it.
		TestSupport.waitFor(() -> shadowOf(home).peekNextStartedActivityForResult() != null);
		assertEquals("Spring sale", ((unnamed.ActionItem) shadowOf(home).getNextStartedActivityForResult().intent
				.getSerializableExtra("ActionItem")).title);
		assertEquals(View.GONE, splash.getVisibility());
	}
}
