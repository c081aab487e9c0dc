package cn.zhui.client3503308;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.StubServer;

/** The start: the app launches against the stand-in server and prints what its home shows. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void startsAndShowsTheHome() throws Exception {
		StubServer server = TestSupport.server();
		main home = TestSupport.startMain();
		TestSupport.waitFor(() -> main.getContent(home) != null && ((AdapterView) home.findViewById(R.id.main_menu)).getCount() > 0);
		AdapterView menu = (AdapterView) home.findViewById(R.id.main_menu);
		AdapterView groups = (AdapterView) home.findViewById(R.id.main_groups);
		StringBuilder screen = new StringBuilder("Home screen\n  menu:");
		for (int i = 0; i < menu.getCount(); i++)
			screen.append(" [").append(((TextView) menu.getAdapter().getView(i, null, menu).findViewById(R.id.action_item_title)).getText()).append("]");
		screen.append("\n  groups:");
		for (int i = 0; i < groups.getCount(); i++)
			screen.append(" [").append(groups.getAdapter().getItem(i)).append("]");
		String page = shadowOf((android.webkit.WebView) home.findViewById(R.id.main_webview)).getLastLoadedUrl();
		screen.append("\n  page: ").append(page);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing())
			screen.append("\n  dialog: ").append(shadowOf(dialog).getMessage());
		System.out.println(screen);
		assertEquals(server.baseUrl + "/home/Page.aspx", page);
		assertTrue(screen.toString().contains("[Options]"));
	}
}
