/*
 * Drives the article page opened from the first home menu row. openArticle builds the started
 * BaseActivity and keeps the page, its ContentShowView and the StubServer in fields that every
 * test reads afterward. html reads the last HTML passed to the view's WebView through
 * loadDataWithBaseURL, so every content check is a text search in that string. link calls the
 * WebView client's URL override directly rather than clicking inside the page. The tests cover
 * paging by scroll, reload links, back and forward history, the reader menu and its kept
 * preferences, sharing, downloads, load errors and the web app mode.
 */
package cn.zhui.client3503308;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.AdapterView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.zhui.client3503308.view.ContentShowView;
import stubs.StubServer;

/** Content pages, opened from the home menu's "News" article, and the web app mode it links to. */
@RunWith(RobolectricTestRunner.class)
public class ContentTest {
	/**
	 * Set by openArticle, so every test calls it before touching these fields.
	 */
	private StubServer server;
	private BaseActivity page;
	private ContentShowView view;

	/** Starts the app and opens the first menu row, the article "Spring news". */
	private void openArticle() throws Exception {
		// Kept for its baseUrl and request log, which the share, download, error and web app tests
		// read.
		server = TestSupport.server();
		main home = TestSupport.startMain();
		// Row 0 exists only after the adapter holds at least one row, so the menu is read again
		// once the wait ends.
		TestSupport.waitFor(() -> ((AdapterView) home.findViewById(R.id.main_menu)).getCount() > 0);
		AdapterView menu = (AdapterView) home.findViewById(R.id.main_menu);
		// getView builds the row and performClick fires the row view's own click listener, not the
		// list's item click.
		menu.getAdapter().getView(0, null, menu).performClick();
		TestSupport.waitFor(() -> shadowOf(home).peekNextStartedActivityForResult() != null);
		// Robolectric records started activities without launching them, so the page is built by
		// hand from the intent that home started for a result.
		page = Robolectric.buildActivity(BaseActivity.class, shadowOf(home).getNextStartedActivityForResult().intent).setup().get();
		shadowOf(home).clearNextStartedActivities();
		// The content view is the first child of base_container, and the cast fails if the page
		// hosts another kind of view.
		view = (ContentShowView) ((android.view.ViewGroup) page.findViewById(R.id.base_container)).getChildAt(0);
		// Every test starts from here, with the first page already in the WebView.
		TestSupport.waitFor(() -> html().contains("Our spring range"));
	}

	/**
	 * Gives the empty string while there is no WebView or nothing has been loaded yet, so contains
	 * checks just return false and waits keep polling instead of throwing.
	 */
	private String html() {
		return view.webView == null || shadowOf(view.webView).getLastLoadDataWithBaseURL() == null ? ""
				: shadowOf(view.webView).getLastLoadDataWithBaseURL().data;
	}

	/**
	 * Returns the client's shouldOverrideUrlLoading result; true means the page handled the URL
	 * itself instead of letting the WebView load it.
	 */
	private boolean link(String url) {
		return shadowOf(view.webView).getWebViewClient().shouldOverrideUrlLoading(view.webView, url);
	}

	@Test
	public void articleLoadsAndTheNextPageAppends() throws Exception {
		openArticle();
		// Page two must be absent before the scroll, so when it appears the scroll is what loaded
		// it.
		assertFalse(html().contains("Page two"));
		view.webView.scrollTo(0, 10);
		TestSupport.waitFor(() -> html().contains("Page two"));
		// The first page's text is still present, which shows that page two was appended and did
		// not replace page one.
		assertTrue(html().contains("Our spring range"));
	}

	@Test
	public void aReloadLinkAfterPageTwoShowsTheSectionsFirstPage() throws Exception {
		openArticle();
		view.webView.scrollTo(0, 10);
		TestSupport.waitFor(() -> html().contains("Page two"));
		// The client handles this reload URL itself and swaps in the section named opening, whose
		// text includes 9 to 18.
		link("reload:navId=opening");
		TestSupport.waitFor(() -> html().contains("9 to 18"));
		// No alert means a reload after paging still succeeds.
		assertEquals(null, TestSupport.alert());
	}

	@Test
	public void theKeptNightModeShowsOnTheFirstPage() throws Exception {
		// Uses the same htmlshow file and NightMode key that the reader menu writes, and sets them
		// before the page opens, so the first render has to read the kept value.
		org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("htmlshow", 0).edit()
				.putBoolean("NightMode", true).commit();
		openArticle();
		assertTrue(html().contains("background:#000"));
	}

	@Test
	public void linksOpenActionsReloadAndWalkTheHistory() throws Exception {
		openArticle();
		// action:0 is handled as the article's first action, and the activity it starts carries
		// SourceID 3.
		assertTrue(link("action:0"));
		TestSupport.waitFor(() -> shadowOf(page).peekNextStartedActivityForResult() != null);
		assertEquals("3", shadowOf(page).getNextStartedActivityForResult().intent.getStringExtra("SourceID"));
		link("reload:navId=opening");
		TestSupport.waitFor(() -> html().contains("9 to 18"));
		// The history is now article then section: back goes to the article, forward to the
		// section, and back again to the article.
		page.findViewById(R.id.content_back).performClick();
		TestSupport.waitFor(() -> html().contains("Our spring range"));
		page.findViewById(R.id.content_forward).performClick();
		TestSupport.waitFor(() -> html().contains("9 to 18"));
		page.findViewById(R.id.content_back).performClick();
		TestSupport.waitFor(() -> html().contains("Our spring range"));
		// With no earlier entry left, back finishes the activity.
		page.findViewById(R.id.content_back).performClick();
		assertTrue(page.isFinishing());
	}

	@Test
	public void readerMenuChangesThePageAndKeepsTheSettings() throws Exception {
		openArticle();
		SharedPreferences prefs = page.getSharedPreferences("htmlshow", 0);
		// Item 2 of the size list becomes 22px in the HTML and is kept as the TextAppearance_Large
		// style id.
		click(page.getString(R.string.content_text_size));
		shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(2);
		TestSupport.waitFor(() -> html().contains("font-size:22px"));
		assertEquals(android.R.style.TextAppearance_Large, prefs.getInt("txtSize", 0));
		// Each menu pick below changes the rendered HTML and stores its own key in the same
		// htmlshow preferences.
		click(page.getString(R.string.content_night_mode));
		TestSupport.waitFor(() -> html().contains("background:#000"));
		assertTrue(prefs.getBoolean("NightMode", false));
		// Hiding images removes every img tag and stores ShowImg as 0.
		click(page.getString(R.string.content_hide_images));
		TestSupport.waitFor(() -> !html().contains("<img"));
		assertEquals(0, prefs.getInt("ShowImg", 1));
		// Original shows the unoptimized text and stores NoOptimize as 1.
		click(page.getString(R.string.content_original));
		TestSupport.waitFor(() -> html().contains("Original text of page one"));
		assertEquals(1, prefs.getInt("NoOptimize", 0));
		// Open in browser starts ACTION_VIEW with the article's own URL.
		click(page.getString(R.string.content_open_in_browser));
		Intent browser = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://127.0.0.1/news/spring.html", browser.getDataString());
	}

	/** Opens the reader menu and picks the item with that title. */
	private void click(String title) {
		// A fresh RoboMenu filled by onPrepareOptionsMenu stands for the options menu, and a true
		// result is required because false means the menu is not shown.
		RoboMenu menu = new RoboMenu(page);
		assertTrue(page.onPrepareOptionsMenu(menu));
		for (int i = 0; i < menu.size(); i++) {
			MenuItem item = menu.getItem(i);
			// Items are matched on title text, which is why callers pass string resources rather
			// than literals.
			if (item.getTitle().toString().equals(title)) {
				((org.robolectric.fakes.RoboMenuItem) item).click();
				return;
			}
		}
		throw new AssertionError("no menu item " + title);
	}

	@Test
	public void shareSendsTheTitleAndLinkThroughTheChooser() throws Exception {
		openArticle();
		// The share button starts ShareActivity and passes the article title as the Title extra.
		page.findViewById(R.id.content_share).performClick();
		Intent share = shadowOf(page).getNextStartedActivity();
		assertEquals("Spring news", share.getStringExtra("Title"));
		// ShareActivity, built from that intent, must at once start a chooser that wraps a text
		// share.
		ShareActivity activity = Robolectric.buildActivity(ShareActivity.class, share).setup().get();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
		// The shared text is the title, a space, and the share URL on the test server carrying the
		// article's ZID, ActionID and SourceID.
		assertEquals("Spring news " + server.baseUrl + "/content/Share.aspx?ZID=10&ActionID=20&SourceID=1", text);
	}

	@Test
	public void downloadAsksFirstThenOpensTheLink() throws Exception {
		openArticle();
		// the article's own download link, resolved against the server
		assertTrue(html().contains("href=\"/download/spring-catalogue.apk\""));
		String url = server.baseUrl + "/download/spring-catalogue.apk";
		// The listener is called directly with the resolved URL, the way the WebView would call it
		// when a download starts.
		shadowOf(view.webView).getDownloadListener().onDownloadStart(url, "", "", "application/octet-stream", 10);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals(page.getString(R.string.download_confirm), shadowOf(dialog).getMessage());
		// Nothing is started until the confirmation is accepted.
		assertEquals(null, shadowOf(page).peekNextStartedActivity());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// After OK, the same URL opens through ACTION_VIEW.
		TestSupport.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
		Intent open = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals(url, open.getDataString());
	}

	@Test
	public void loadErrorOffersTheStatusActionsAndRetryLoadsAgain() throws Exception {
		openArticle();
		// The section named gone ends in an alert whose title is the server's message and whose
		// items are the article title and then Retry.
		link("reload:navId=gone");
		TestSupport.waitFor(() -> TestSupport.alert() != null);
		ShadowAlertDialog first = shadowOf(TestSupport.alert());
		assertEquals("This part of the article is gone", first.getTitle());
		assertEquals("Spring news", first.getItems()[0]);
		assertEquals(page.getString(R.string.button_retry), first.getItems()[1]);
		// Counting NavID=gone requests before the tap lets the wait below prove that Retry sent
		// exactly one more.
		long before = server.requests.stream().filter(r -> r.contains("NavID=gone")).count();
		first.clickOnItem(1);
		TestSupport.waitFor(() -> server.requests.stream().filter(r -> r.contains("NavID=gone")).count() == before + 1);
		// A second alert, different from the first, shows that the retried load failed and was
		// reported again.
		TestSupport.waitFor(() -> TestSupport.alert() != null && shadowOf(TestSupport.alert()) != first);
	}

	@Test
	public void webAppModeLoadsItsPageWithTheBridgeAndToolbar() throws Exception {
		openArticle();
		// action:1 starts HtmlModeActivity, which is built here from the intent the page started.
		link("action:1");
		HtmlModeActivity app = Robolectric.buildActivity(HtmlModeActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
		// Waits for both the WebView and its first loaded URL, because neither is checked until
		// the page has loaded.
		TestSupport.waitFor(() -> app.webView != null && shadowOf(app.webView).getLastLoadedUrl() != null);
		WebView web = app.webView;
		assertEquals(server.baseUrl + "/content/WebApp.aspx", shadowOf(web).getLastLoadedUrl());
		// The bridge object must be a JavascriptInterface registered under the name zhuievent.
		assertTrue(shadowOf(web).getJavascriptInterface("zhuievent") instanceof JavascriptInterface);
		// Two history entries give the WebView somewhere to go both back and forward.
		shadowOf(web).pushEntryToHistory(server.baseUrl + "/content/WebApp.aspx");
		shadowOf(web).pushEntryToHistory(server.baseUrl + "/other");
		// weshop_comment_item_photo acts as the back control here; one click on it and one on
		// forward must each reach goBack and goForward once.
		app.findViewById(R.id.weshop_comment_item_photo).performClick();
		app.findViewById(R.id.html_forward).performClick();
		assertEquals(1, shadowOf(web).getGoBackInvocations());
		assertEquals(1, shadowOf(web).getGoForwardInvocations());
		// Exit asks for confirmation before closing.
		app.findViewById(R.id.html_exit).performClick();
		assertEquals(app.getString(R.string.exit_confirm), shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage());
		((JavascriptInterface) shadowOf(web).getJavascriptInterface("zhuievent")).action(0);
		// Calling action(0) through the bridge must start the web app's first action, whose
		// SourceID is 4.
		TestSupport.waitFor(() -> {
			Intent next = shadowOf(app).peekNextStartedActivity();
			return next != null && "4".equals(next.getStringExtra("SourceID"));
		});
	}
}
