/*
 * Checks BaseActivity as a page host across page kinds. open taps a home menu row by title and
 * builds the started BaseActivity through a controller kept in page, so tests can drive pause,
 * stop, restart and resume. refreshShowsTheNewTitle changes a title in the server's seed JSON
 * after the first load, taps refresh, waits for the new title and restores the old one in finally.
 * The article test does the same with page HTML, and the removal test long-presses rows and
 * confirms, then checks that the removal outlasts a refresh.
 */
package cn.zhui.client3503308;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cn.zhui.client3503308.view.CListView;
import cn.zhui.client3503308.view.ContentShowView;
import unnamed.GridItem;
import unnamed.LoadingDialog;

/** The page host: its refresh button, a page shown again, and a content list's row removal. */
@RunWith(RobolectricTestRunner.class)
public class HostTest {
	private ActivityController<BaseActivity> page;

	/** Starts the app, taps the home menu's row with the title and opens the page it starts. */
	private BaseActivity open(String title) throws Exception {
		main home = TestSupport.tapHome(title);
		TestSupport.waitFor(() -> shadowOf(home).peekNextStartedActivityForResult() != null);
		page = Robolectric.buildActivity(BaseActivity.class, shadowOf(home).getNextStartedActivityForResult().intent).setup();
		return page.get();
	}

	private static String title(BaseActivity a) {
		return ((TextView) a.findViewById(R.id.base_title)).getText().toString();
	}

	/** Opens the page, waits for its title, changes the title on the server and taps refresh. */
	private void refreshShowsTheNewTitle(String menuTitle, JSONObject data, String before) throws Exception {
		BaseActivity a = open(menuTitle);
		// loaded (a page's loading dialog is off), else the tap would come while its first load still runs
		TestSupport.waitFor(() -> title(a).equals(before) && !(ShadowDialog.getLatestDialog() instanceof LoadingDialog
				&& ShadowDialog.getLatestDialog().isShowing()));
		// The seed changes only after the first load, so the new title can only come from the
		// refresh.
		data.put("title", before + " (new)");
		try {
			a.findViewById(R.id.base_refresh_button).performClick();
			TestSupport.waitFor(() -> title(a).equals(before + " (new)"));
		} finally {
			// Restored even when the wait fails.
			data.put("title", before);
		}
	}

	@Test
	public void refreshLoadsAListAGalleryAndAModulePageAgain() throws Exception {
		JSONObject lists = TestSupport.server().seed.getJSONObject("lists");
		// A list, a gallery and a module page, each keeping its title under a title key in the
		// seed.
		refreshShowsTheNewTitle("Articles", lists.getJSONObject("lists").getJSONObject("news"), "Latest articles");
		refreshShowsTheNewTitle("Gallery", lists.getJSONObject("lists").getJSONObject("gallery"), "Gallery");
		refreshShowsTheNewTitle("Welcome", lists.getJSONObject("modules").getJSONObject("welcome"), "Welcome");
	}

	@Test
	public void refreshLoadsAnArticleAgain() throws Exception {
		// pages is the article's optimized page list, and index 0 is the one shown first.
		JSONArray pages = TestSupport.server().seed.getJSONObject("content").getJSONObject("articles").getJSONObject("1")
				.getJSONObject("sections").getJSONObject("").getJSONArray("optimized");
		BaseActivity a = open("News");
		ContentShowView view = (ContentShowView) ((ViewGroup) a.findViewById(R.id.base_container)).getChildAt(0);
		TestSupport.waitFor(() -> html(view).contains("Our spring range"));
		String first = pages.getString(0);
		// Only the refreshed load can bring in the summer text, and finally puts the first page
		// back.
		pages.put(0, "<p>Our summer range is in.</p>");
		try {
			a.findViewById(R.id.base_refresh_button).performClick();
			TestSupport.waitFor(() -> html(view).contains("Our summer range"));
		} finally {
			pages.put(0, first);
		}
	}

	private static String html(ContentShowView view) {
		// Empty until something has loaded, so the waits keep polling.
		return shadowOf(view.webView).getLastLoadDataWithBaseURL() == null ? ""
				: shadowOf(view.webView).getLastLoadDataWithBaseURL().data;
	}

	@Test
	public void backFromAnotherScreenThePageTitleShowsAgain() throws Exception {
		BaseActivity a = open("Welcome");
		// Two children in module_content means the module's items are in place and can be clicked.
		TestSupport.waitFor(() -> title(a).equals("Welcome") && ((ViewGroup) a.findViewById(R.id.module_content)).getChildCount() == 2);
		((ViewGroup) a.findViewById(R.id.module_content)).getChildAt(0).performClick();
		TestSupport.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null); // the other screen opens
		// Blanking the title between stop and restart checks that coming back to the page puts its
		// own title back.
		page.pause().stop();
		a.updateTitle("", null); // whatever the bar showed while the other screen was up
		page.restart().resume();
		assertEquals("Welcome", title(a));
	}

	@Test
	public void aRemovedRowIsGoneAlsoAfterAReloadAndTheLastLeavesTheEmptyText() throws Exception {
		BaseActivity a = open("Saved");
		ListView list = (ListView) a.findViewById(R.id.clist_list);
		CListView view = (CListView) list.getParent();
		TestSupport.waitFor(() -> CListView.getListAdapter(view).items.size() == 2);
		// Two saved rows go to one; after the refresh the remaining row is still Saved 2, so the
		// removal outlasts a reload.
		remove(list, 0);
		TestSupport.waitFor(() -> CListView.getListAdapter(view).items.size() == 1);
		a.findViewById(R.id.base_refresh_button).performClick();
		TestSupport.waitFor(() -> CListView.getListAdapter(view).items.size() == 1);
		assertEquals("Saved 2", ((GridItem) CListView.getListAdapter(view).items.get(0)).title);
		// Removing the last row shows the empty text and hides the list.
		remove(list, 0);
		TestSupport.waitFor(() -> CListView.getListAdapter(view).items.isEmpty());
		TextView empty = (TextView) a.findViewById(R.id.clist_empty);
		assertEquals(View.VISIBLE, empty.getVisibility());
		assertEquals(a.getString(R.string.list_empty), empty.getText().toString());
		assertFalse(list.isShown());
	}

	/** A long press on the row, then OK in the question it asks. */
	private static void remove(ListView list, int position) {
		// The listener is called directly with a null view, and the position is passed again as
		// the id.
		list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
		AlertDialog ask = TestSupport.alert();
		// The dialog must be the remove question before OK is pressed.
		assertEquals(list.getContext().getString(R.string.list_remove_confirm), shadowOf(ask).getMessage().toString());
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
	}
}
