/*
 * Robolectric tests that open the item and shop comment lists from a home menu entry and check
 * what the screen sends to the test server and what it shows. Each test first calls open, which
 * fills the shared fields; the helpers then read the comment data through static accessors on
 * WeShopCommentListView and map adapter positions to rows on screen. Tests that change a server
 * endpoint save the old handler and restore it in finally, so the following steps and tests get
 * normal pages. Results arrive asynchronously, so every check waits with TestSupport.waitFor until
 * its condition holds.
 */
package cn.zhui.client3503308;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import cn.zhui.client3503308.component.XListView;
import cn.zhui.client3503308.view.WeShopCommentListView;
import stubs.StubServer;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.FeedItem;

/** The comment lists of an item and of a shop, opened from the home menu against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CommentsTest {
	/**
	 * Path of the item comment endpoint; tests replace its handler and must restore the saved one.
	 */
	private static final String ITEMS = "/weshop/item/WsItemComments";
	/**
	 * Set by open at the start of each test; every helper below reads them, so calling a helper
	 * before open fails with a null pointer.
	 */
	private StubServer server;
	private BaseActivity page;
	private XListView list;
	private WeShopCommentListView view;

	/** Opens the home menu's entry and waits for the list's first page on screen. */
	private void open(String title) throws Exception {
		// Tests search this server's request log for the query strings the screen sent.
		server = TestSupport.server();
		page = ListsTest.open(title);
		list = (XListView) page.findViewById(R.id.comment_list);
		// The cast requires the XListView to be a direct child of WeShopCommentListView, whose
		// static accessors take this view.
		view = (WeShopCommentListView) list.getParent();
		// An empty list still shows one child (see the empty refresh test), so more than one means
		// at least one comment row is laid out.
		TestSupport.waitFor(() -> list.getChildCount() > 1);
	}

	private ArrayList comments() {
		// The list backing the adapter; tests compare its items with the text rendered in the
		// rows.
		return WeShopCommentListView.getComments(view);
	}

	private FeedItem comment(int position) {
		return (FeedItem) comments().get(position);
	}

	/** The row on screen of the comment at the position. */
	private View row(int position, int id) {
		// getChildAt counts only visible children, so the adapter position is shifted by the first
		// visible one: position 12 with 10 first visible gives child 2. A row off screen gives
		// null, which is why the author test scrolls first.
		return list.getChildAt(position - list.getFirstVisiblePosition()).findViewById(id);
	}

	private String text(int position, int id) {
		return ((TextView) row(position, id)).getText().toString();
	}

	/** Sends what the input holds and waits for it on the list's first row. */
	private FeedItem send() throws Exception {
		// Read before the click, because sending clears the input, as checked below.
		String text = ((EditText) page.findViewById(R.id.comment_input)).getText().toString();
		page.findViewById(R.id.comment_send).performClick();
		// Waits for both the data and the rendered first row, so a new comment must be inserted at
		// index 0 and the adapter refreshed.
		TestSupport.waitFor(() -> comment(0).content.equals(text) && text(0, R.id.weshop_comment_item_content).equals(text));
		assertEquals("", ((EditText) page.findViewById(R.id.comment_input)).getText().toString());
		return comment(0);
	}

	private FeedItem post(String text) throws Exception {
		((EditText) page.findViewById(R.id.comment_input)).setText(text);
		return send();
	}

	private void tapAndWaitForToast(int position, int id) throws Exception {
		// Counted before the tap so a toast from an earlier step cannot end the wait.
		int toasts = ShadowToast.shownToastCount();
		row(position, id).performClick();
		TestSupport.waitFor(() -> ShadowToast.shownToastCount() > toasts);
	}

	private void toggleMineOnly() throws Exception {
		page.findViewById(R.id.comment_filter).performClick();
		// The closed progress dialog marks the end of the filtered load, whether it succeeded or
		// failed.
		TestSupport.waitFor(() -> !WeShopCommentListView.getProgressDialog(view).isShowing());
	}

	@Test
	public void itemCommentsShowAPageAndLoadTheNextAtTheEnd() throws Exception {
		open("Item comments");
		assertEquals(20, comments().size());
		assertTrue(server.requests.stream().anyMatch(r -> r.contains("/weshop/item/WsItemComments.aspx?&ItemID=101&ShopID=1&CurrentPage=1&PageSize=20")));
		assertEquals("Likes " + comment(0).likeCount, text(0, R.id.weshop_comment_item_count));
		assertEquals(View.GONE, row(0, R.id.weshop_comment_item_photo).getVisibility());
		list.setSelection(19);
		// Selecting row 19, the last of the first page, loads page 2. The adapter then holds one
		// extra row beyond the comments: with 25 comments it reports 26.
		TestSupport.waitFor(() -> list.isLastPage && comments().size() > 20 && list.getAdapter().getCount() == comments().size() + 1);
		assertTrue(server.requests.stream().anyMatch(r -> r.contains("ItemID=101&ShopID=1&CurrentPage=2&PageSize=20")));
	}

	@Test
	public void shopCommentsShowTheShopsOwnAndItsItems() throws Exception {
		open("Shop comments");
		assertEquals(20, comments().size());
		// The shop list asks with ItemID=0; unlike the item list (see above), it shows the photo
		// and hides the like area.
		assertTrue(server.requests.stream().anyMatch(r -> r.contains("/weshop/shop/WsShopComments.aspx?&ItemID=0&ShopID=1&CurrentPage=1")));
		assertTrue(comments().stream().anyMatch(c -> ((FeedItem) c).content.equals("Nice shop 1")));
		assertTrue(comments().stream().anyMatch(c -> ((FeedItem) c).content.equals("Comment 25 on the item")));
		assertEquals(View.VISIBLE, row(0, R.id.weshop_comment_item_photo).getVisibility());
		assertEquals(View.GONE, row(0, R.id.weshop_comment_item_layout).getVisibility());
	}

	@Test
	public void mineOnlyShowsTheSignedInUsersCommentsAndBackAll() throws Exception {
		open("Shop comments");
		// nanoTime makes the text unique, so the wait in send matches this post and not an older
		// comment with the same words.
		FeedItem mine = post("Mine only " + System.nanoTime());
		toggleMineOnly();
		assertTrue(WeShopCommentListView.isSelfOnly(view));
		// The mine-only filter adds self=1 before the page number.
		assertTrue(server.requests.stream().anyMatch(r -> r.contains("ShopID=1&self=1&CurrentPage=1")));
		assertEquals(1, comments().size());
		assertEquals(mine.id, comment(0).id);
		// The drawable's resource id shows that the filter icon switched to its self state.
		assertEquals(R.drawable.comment_filter_self, shadowOf(((android.widget.ImageView) page.findViewById(R.id.comment_filter)).getDrawable()).getCreatedFromResId());
		toggleMineOnly();
		assertFalse(WeShopCommentListView.isSelfOnly(view));
		// Switching back reloads a full first page of 20.
		assertEquals(20, comments().size());
	}

	@Test
	public void aLikeCountsOnceAndASecondGetsTheServersMessage() throws Exception {
		open("Item comments");
		// The same object is read after the tap, so the like must update the comment in place
		// rather than replace it.
		FeedItem liked = comment(1);
		int before = liked.likeCount;
		tapAndWaitForToast(1, R.id.weshop_comment_item_layout);
		assertEquals("Thanks for your like", ShadowToast.getTextOfLatestToast());
		assertEquals(before + 1, liked.likeCount);
		assertEquals("Likes " + (before + 1), text(1, R.id.weshop_comment_item_count));
		// A second like on the same comment is refused by the server, and the count stays the
		// same.
		tapAndWaitForToast(1, R.id.weshop_comment_item_layout);
		assertEquals("You have already liked this comment", ShadowToast.getTextOfLatestToast());
		assertEquals(before + 1, liked.likeCount);
	}

	@Test
	public void postAndReplyShowAtTheTop() throws Exception {
		open("Shop comments");
		FeedItem first = post("Hello shop " + System.nanoTime());
		assertTrue(first.canDelete);
		FeedItem other = comment(1);
		// A tap on another author's photo starts the input with "@name:"; sending it posts a reply
		// carrying that comment's id and author id.
		row(1, R.id.weshop_comment_item_photo).performClick();
		EditText input = (EditText) page.findViewById(R.id.comment_input);
		assertEquals("@" + other.name + ":", input.getText().toString());
		input.append("thank you");
		send();
		// The reply takes index 0, pushing the earlier post down to 1.
		assertEquals(first.id, comment(1).id);
		assertTrue(server.requests.stream().anyMatch(r -> r.contains("ReplyID=" + other.id + "&ReplyUID=" + other.authorId)));
	}

	@Test
	public void deletingAnOwnCommentRemovesIt() throws Exception {
		open("Item comments");
		FeedItem mine = post("Delete me " + System.nanoTime());
		// Only the user's own row shows the reply view, which here acts as delete.
		assertEquals(View.GONE, row(1, R.id.weshop_comment_item_reply).getVisibility());
		row(0, R.id.weshop_comment_item_reply).performClick();
		// Polls at most 200 rounds of a 20 ms sleep plus 50 ms of main looper time, giving up
		// after about 4 s of wall time.
		for (int i = 0; i < 200 && comments().contains(mine); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
		assertFalse(comments().contains(mine));
		assertTrue(server.requests.stream().anyMatch(r -> r.contains("WsCommentDelete.aspx?commentId=" + mine.id)));
	}

	@Test
	public void aTapOnAnAuthorOpensTheirHomePageAndAnIdOfNobodyFails() throws Exception {
		open("Shop comments");
		int at = 0;
		// Finds the first comment by alice; without one in the list this runs past the end and
		// throws.
		while (!comment(at).name.equals("alice"))
			at++;
		FeedItem author = comment(at);
		// An effectively final copy for the lambda below.
		int position = at;
		list.setSelection(at);
		TestSupport.waitFor(() -> list.getChildAt(position - list.getFirstVisiblePosition()) != null);
		row(at, R.id.weshop_comment_item_avatar).performClick();
		Intent started = OrdersTest.started(page).intent;
		ActionItem home = (ActionItem) started.getSerializableExtra("ActionItem");
		assertEquals(200009, home.type);
		assertEquals("&hpUid=" + author.homepageUid, home.actionParam);
		// The captured intent is built into an activity here, since the shadow only records the
		// start.
		BaseActivity homePage = Robolectric.buildActivity(BaseActivity.class, started).setup().get();
		ListView entries = (ListView) homePage.findViewById(R.id.pc_list);
		// Two entries: the header and the favourite row.
		TestSupport.waitFor(() -> entries.getAdapter() != null && entries.getAdapter().getCount() == 2);
		assertEquals("alice", OrdersTest.text(entries.getAdapter().getView(0, null, entries), R.id.pc_header_name));
		assertEquals("My favourite: Green tea", OrdersTest.text(entries.getAdapter().getView(1, null, entries), R.id.pc_row_first_title));
		// The same action with an unknown uid must end in an alert and start nothing.
		home.actionParam = "&hpUid=999999";
		ActionLauncher.launch(page, home, null);
		TestSupport.waitFor(() -> TestSupport.alert() != null);
		assertEquals("This user has no home page", shadowOf(TestSupport.alert()).getMessage().toString());
		assertNull(shadowOf(page).getNextStartedActivityForResult());
	}

	@Test
	public void anItemListsAuthorsOpenNothing() throws Exception {
		open("Item comments");
		row(0, R.id.weshop_comment_item_avatar).performClick();
		assertNull(shadowOf(page).getNextStartedActivityForResult());
	}

	@Test
	public void aReplyWhosePrefixIsGoneIsAPlainComment() throws Exception {
		open("Shop comments");
		// The photo tap adds the prefix, then setText replaces the whole input, so the post
		// carries ReplyID=0 and ReplyUID=0.
		row(0, R.id.weshop_comment_item_photo).performClick();
		String text = "Plain " + System.nanoTime();
		((EditText) page.findViewById(R.id.comment_input)).setText(text);
		send();
		// Spaces appear as '+' in the form-encoded request.
		assertTrue(server.requests.stream().anyMatch(r -> r.contains("ReplyID=0&ReplyUID=0&Content=" + text.replace(' ', '+'))));
	}

	@Test
	public void anEmptyCommentGetsTheServersMessage() throws Exception {
		open("Item comments");
		// The empty input is sent anyway; the message shown comes from the server.
		page.findViewById(R.id.comment_send).performClick();
		TestSupport.waitFor(() -> TestSupport.alert() != null
				&& "Write something first".equals(String.valueOf(shadowOf(TestSupport.alert()).getMessage())));
	}

	@Test
	public void result222ReloadsTheFirstPage() throws Exception {
		open("Item comments");
		// Compared by identity: a new adapter instance shows the first page was reloaded, not
		// appended.
		Object shown = WeShopCommentListView.getAdapter(view);
		shadowOf(page).callOnActivityResult(unnamed.ActionLauncher.REQUEST_PAGE, 222, null);
		TestSupport.waitFor(() -> WeShopCommentListView.getAdapter(view) != shown && comments().size() == 20);
	}

	private static JSONObject emptyPage() throws Exception {
		// Zero items on a single page, so the list has nothing and no next page.
		return StubServer.ok().put("items", new JSONArray()).put("paging", new JSONObject().put("page", 1).put("pageCount", 1));
	}

	private static void waitForAlert(String message) throws Exception {
		TestSupport.waitFor(() -> TestSupport.alert() != null && message.equals(String.valueOf(shadowOf(TestSupport.alert()).getMessage())));
		// Dismissed so a later TestSupport.alert() check does not find this one.
		TestSupport.alert().dismiss();
	}

	@Test
	public void aLikeOfflineShowsNoDialogAndALateAnswerCountsOnItsOwnRow() throws Exception {
		// in touch mode, as a phone in the hand: no selected row that the list scrolls back to
		org.robolectric.shadows.ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
		open("Item comments");
		ConnectivityManager net = page.getSystemService(ConnectivityManager.class);
		NetworkInfo online = net.getActiveNetworkInfo();
		// With no active network, the like tap must not show the progress dialog.
		shadowOf(net).setActiveNetworkInfo(null);
		row(0, R.id.weshop_comment_item_layout).performClick();
		assertFalse(WeShopCommentListView.getProgressDialog(view).isShowing());
		shadowOf(net).setActiveNetworkInfo(online);
		FeedItem liked = comment(0);
		int before = liked.likeCount;
		String path = "/weshop/item/WsCommentApproval";
		StubServer.Endpoint old = server.endpoint(path);
		CountDownLatch answer = new CountDownLatch(1);
		// The like answer is held back by the latch until the list has scrolled; the countdown in
		// finally releases the server even if the wait fails.
		server.on(path, r -> {
			answer.await();
			return old.handle(r);
		});
		int toasts = ShadowToast.shownToastCount();
		try {
			row(0, R.id.weshop_comment_item_layout).performClick();
			TestSupport.waitFor(() -> {
				// Scrolls 50 px per poll until row 0 is off screen, so its view gets recycled for
				// another comment.
				list.scrollListBy(50);
				return list.getFirstVisiblePosition() >= 2;
			});
		} finally {
			answer.countDown();
			server.on(path, old);
		}
		TestSupport.waitFor(() -> ShadowToast.shownToastCount() > toasts);
		assertEquals(before + 1, liked.likeCount);
		// Each visible row must show its own comment's count, so the late answer must not write
		// into a recycled view.
		for (int i = list.getFirstVisiblePosition(); i <= list.getLastVisiblePosition() && i < comments().size(); i++)
			assertEquals("Likes " + comment(i).likeCount, text(i, R.id.weshop_comment_item_count));
	}

	@Test
	public void aFailedDeleteSaysSoAndOneAnsweredOffScreenRemovesTheComment() throws Exception {
		open("Item comments");
		FeedItem mine = post("Delete later " + System.nanoTime());
		String path = "/weshop/item/WsCommentDelete";
		StubServer.Endpoint old = server.endpoint(path);
		server.on(path, r -> {
			// A handler that throws makes the delete fail; the alert appears and the comment
			// stays.
			throw new Exception("down");
		});
		try {
			row(0, R.id.weshop_comment_item_reply).performClick();
			TestSupport.waitFor(() -> TestSupport.alert() != null);
		} finally {
			server.on(path, old);
		}
		assertTrue(comments().contains(mine));
		TestSupport.alert().dismiss();
		list.setSelection(12);
		TestSupport.waitFor(() -> list.getFirstVisiblePosition() > 0);
		// A row built fresh for position 0 while it is off screen; its delete must still remove
		// the comment.
		WeShopCommentListView.getAdapter(view).getView(0, null, list).findViewById(R.id.weshop_comment_item_reply).performClick();
		TestSupport.waitFor(() -> !comments().contains(mine));
	}

	@Test
	public void mineOnlyWithNoneOrAFailureSaysSoAndClosesTheLoadingDialog() throws Exception {
		open("Item comments");
		StubServer.Endpoint old = server.endpoint(ITEMS);
		try {
			// An empty mine-only result shows the comment_none_own toast and leaves the filter
			// off.
			server.on(ITEMS, r -> emptyPage());
			int toasts = ShadowToast.shownToastCount();
			toggleMineOnly();
			TestSupport.waitFor(() -> ShadowToast.shownToastCount() > toasts);
			assertEquals(page.getString(R.string.comment_none_own), ShadowToast.getTextOfLatestToast());
			assertFalse(WeShopCommentListView.isSelfOnly(view));
			// A failure response's message is shown in an alert.
			server.on(ITEMS, r -> StubServer.fail("Try later"));
			toggleMineOnly();
			waitForAlert("Try later");
		} finally {
			server.on(ITEMS, old);
		}
		// After both failures the list still holds the first page.
		assertEquals(20, comments().size());
	}

	@Test
	public void aFailedReloadKeepsTheListAndSaysSoAndAnEmptyRefreshEmptiesIt() throws Exception {
		open("Item comments");
		StubServer.Endpoint old = server.endpoint(ITEMS);
		try {
			// A reload answered with a failure alerts with the server's message, and a reload
			// whose handler throws also alerts; both keep the 20 comments.
			server.on(ITEMS, r -> StubServer.fail("Try later"));
			shadowOf(page).callOnActivityResult(ActionLauncher.REQUEST_PAGE, 222, null);
			waitForAlert("Try later");
			server.on(ITEMS, r -> {
				throw new Exception("down");
			});
			shadowOf(page).callOnActivityResult(ActionLauncher.REQUEST_PAGE, 222, null);
			TestSupport.waitFor(() -> TestSupport.alert() != null);
			TestSupport.alert().dismiss();
			assertEquals(20, comments().size());
			server.on(ITEMS, r -> emptyPage());
			// A direct reload that returns an empty page clears the list, leaving the single extra
			// child.
			WeShopCommentListView.loadComments(view);
			TestSupport.waitFor(() -> comments().isEmpty() && list.getChildCount() == 1);
		} finally {
			server.on(ITEMS, old);
		}
	}
}
