/*
 * Robolectric tests for the conversation list, the chat with one peer and the friends' news feed,
 * all reached from the home menu. conversations opens the list and waits for its first page; chat
 * taps the first row and builds the started chat, waiting until its newest page arrives. message
 * and bubble find a chat entry by title and build its row, while whileDown makes one endpoint fail
 * until an alert appears and then restores it. Several tests check the StubServer's data through
 * MessageEndpoints or restore endpoints in finally blocks, so later tests see the original server.
 */
package cn.zhui.client3503308;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import cn.zhui.client3503308.component.MySendMessage;
import cn.zhui.client3503308.view.WeShopFriendDynamicView;
import cn.zhui.client3503308.view.WeShopMessageHistroyListView;
import cn.zhui.client3503308.view.WeShopMessageLastListView;
import stubs.MessageEndpoints;
import stubs.StubServer;
import unnamed.FriendDynamicItem;
import unnamed.MessageItem;
import unnamed.MessageSummary;

/** Conversations, chats and friends' news, opened from the home menu against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {
	/** The conversation list, opened from the home menu's "Messages" with its first page shown. */
	private static WeShopMessageLastListView conversations() throws Exception {
		// a phone held in the hand: in touch mode lists keep no selected row that a change of data scrolls to
		org.robolectric.shadows.ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
		// Opened through the helper of ListsTest; the page's content is the parent of the
		// conversation ListView.
		BaseActivity page = ListsTest.open("Messages");
		WeShopMessageLastListView view = (WeShopMessageLastListView) page.findViewById(R.id.message_last_list).getParent();
		// The first page holds 20 conversations.
		TestSupport.waitFor(() -> WeShopMessageLastListView.getItems(view).size() == 20);
		return view;
	}

	private static View row(WeShopMessageLastListView view, int position) {
		// Builds a new row from the adapter with no recycled view, so it reflects the current data
		// whether or not the row is on screen.
		return WeShopMessageLastListView.getAdapter(view).getView(position, null, WeShopMessageLastListView.getListView(view));
	}

	/** Taps the first conversation (the shop's) and opens its chat with its newest page shown. */
	private static WeShopMessageHistroyListView chat(WeShopMessageLastListView list) throws Exception {
		row(list, 0).performClick();
		BaseActivity page = WeShopMessageLastListView.getActivity(list);
		// The chat is started for a result; its back button and back key both finish it with
		// result code 60235.
		Intent started = shadowOf(page).getNextStartedActivityForResult().intent;
		BaseActivity chat = Robolectric.buildActivity(BaseActivity.class, started).setup().get();
		WeShopMessageHistroyListView view = (WeShopMessageHistroyListView) chat.findViewById(R.id.message_history_list).getParent().getParent();
		// The chat's first load shows the newest page, which includes "Shop message 16".
		TestSupport.waitFor(() -> message(view, "Shop message 16") != null);
		return view;
	}

	/**
	 * Returns the first message with that title, or null so that waitFor can poll until it
	 * arrives.
	 */
	private static MessageItem message(WeShopMessageHistroyListView view, String title) {
		for (MessageItem m : WeShopMessageHistroyListView.getMessages(view))
			if (title.equals(m.title))
				return m;
		return null;
	}

	private static View bubble(WeShopMessageHistroyListView view, String title) {
		List<MessageItem> messages = WeShopMessageHistroyListView.getMessages(view);
		// The title must be present, since otherwise indexOf gives -1 for the row position.
		return view.adapter.getView(messages.indexOf(message(view, title)), null, WeShopMessageHistroyListView.getListView(view));
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void conversationsShowUnreadCountsAndTimesAndLoadMore() throws Exception {
		WeShopMessageLastListView view = conversations();
		View shop = row(view, 0);
		assertEquals("Shop assistant", text(shop, R.id.message_last_item_title));
		assertEquals("Shop message 25", text(shop, R.id.message_last_item_subtitle));
		// The shop's 120 unread messages are shown as "99+"; smaller counts such as 3 are shown as
		// they are.
		assertEquals("99+", text(shop, R.id.message_last_item_count));
		String time = ((MessageSummary) WeShopMessageLastListView.getItems(view).get(0)).time;
		// The row shows only the characters from index 5 up to index 16 of the full time string.
		assertEquals(time.substring(5, 16), text(shop, R.id.message_last_item_time));
		assertEquals("3", text(row(view, 1), R.id.message_last_item_count));
		// A conversation with no unread messages keeps the badge's space but hides it.
		assertEquals(View.INVISIBLE, row(view, 2).findViewById(R.id.message_last_item_count).getVisibility());
		ListView list = WeShopMessageLastListView.getListView(view);
		// Scrolling far down and letting the looper run reaches the list's end, which loads the
		// next page: three more, for 23 in all.
		TestSupport.waitFor(() -> {
			list.scrollListBy(5000);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			return WeShopMessageLastListView.getItems(view).size() == 23;
		});
		assertEquals("Customer 20", ((MessageSummary) WeShopMessageLastListView.getItems(view).get(22)).title);
	}

	@Test
	public void chatShowsBubblesTimesAfterGapsAndOlderPagesAtTheTop() throws Exception {
		WeShopMessageHistroyListView view = chat(conversations());
		// A message gets a time only after a gap, so 25 and 22 have none while 21 has one.
		assertEquals("", message(view, "Shop message 25").time);
		assertEquals("", message(view, "Shop message 22").time);
		assertTrue(message(view, "Shop message 21").time.length() > 0);
		View theirs = bubble(view, "Shop message 25");
		assertEquals(View.GONE, theirs.findViewById(R.id.message_time_label).getVisibility());
		// The peer's bubbles are aligned left and the user's own bubbles right.
		assertEquals(Gravity.LEFT, ((LinearLayout) theirs).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
		assertEquals(View.VISIBLE, bubble(view, "Shop message 21").findViewById(R.id.message_time_label).getVisibility());
		View mine = bubble(view, "Shop message 24");
		assertEquals(Gravity.RIGHT, ((LinearLayout) mine).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
		// The action icon on a sent message opens a panel with the attached file's name and size;
		// its close button hides it again.
		mine.findViewById(R.id.message_action_icon).performClick();
		View detail = WeShopMessageHistroyListView.getDetailView(view);
		assertEquals(View.VISIBLE, detail.getVisibility());
		assertEquals("receipt.png", text(detail, R.id.message_detail_name));
		assertEquals("12.5 KB", text(detail, R.id.message_detail_size));
		detail.findViewById(R.id.message_detail_close).performClick();
		assertEquals(View.GONE, detail.getVisibility());

		ListView list = WeShopMessageHistroyListView.getListView(view);
		List<MessageItem> messages = WeShopMessageHistroyListView.getMessages(view);
		// Selecting row 0 brings the top into view, which loads older pages until all 25 messages
		// are held, oldest first.
		TestSupport.waitFor(() -> {
			list.setSelection(0);
			return messages.size() == 25;
		});
		assertEquals("Shop message 1", messages.get(0).title);
		assertEquals("Shop message 25", messages.get(24).title);
		assertTrue(message(view, "Shop message 12").time.length() > 0);
		assertEquals("", message(view, "Shop message 11").time);
	}

	@Test
	public void aSentMessageShowsAtTheBottomAndTheStandInHoldsIt() throws Exception {
		WeShopMessageHistroyListView view = chat(conversations());
		MySendMessage input = WeShopMessageHistroyListView.getInput(view);
		// nanoTime makes the text unique, so the search through the server's conversations cannot
		// match an earlier test's message.
		String text = "Hello at " + System.nanoTime();
		input.setMessage(text);
		input.findViewById(R.id.message_send).performClick();
		List<MessageItem> messages = WeShopMessageHistroyListView.getMessages(view);
		TestSupport.waitFor(() -> text.equals(messages.get(messages.size() - 1).title));
		assertEquals("", input.getText());
		// sent within 20 minutes of the chat's newest message: no time label
		assertEquals(View.GONE, bubble(view, text).findViewById(R.id.message_time_label).getVisibility());
		boolean held = false;
		// The server keeps conversations in a shared static map; it is read under the same lock
		// that the code synchronizes on.
		synchronized (MessageEndpoints.conversations) {
			for (List<MessageEndpoints.Conversation> all : MessageEndpoints.conversations.values())
				held |= text.equals(all.get(0).messages.get(all.get(0).messages.size() - 1).getString("title"));
		}
		assertTrue(held);
		int count = messages.size();
		// The input was cleared by the send, so this second tap is refused with an alert and adds
		// no message.
		input.findViewById(R.id.message_send).performClick();
		TestSupport.waitFor(() -> TestSupport.alert() != null
				&& "Write a message first".equals(String.valueOf(shadowOf(TestSupport.alert()).getMessage())));
		assertEquals(count, messages.size());
		WeShopMessageHistroyListView.getActivity(view).findViewById(R.id.message_back).performClick();
		// Leaving by the back button reports result code 60235.
		assertEquals(60235, shadowOf(WeShopMessageHistroyListView.getActivity(view)).getResultCode());
	}

	@Test
	public void aTapOnThePeersAvatarOpensThePeersHomePage() throws Exception {
		WeShopMessageHistroyListView view = chat(conversations());
		bubble(view, "Shop message 25").findViewById(R.id.message_avatar_image).performClick();
		// Tapping the peer's avatar starts a child page for the peer's home; its list header shows
		// the peer's name.
		BaseActivity home = OrdersTest.child(WeShopMessageHistroyListView.getActivity(view));
		ListView entries = (ListView) home.findViewById(R.id.pc_list);
		TestSupport.waitFor(() -> entries.getAdapter() != null && entries.getAdapter().getCount() > 0);
		assertEquals("Shop assistant", text(entries.getAdapter().getView(0, null, entries), R.id.pc_header_name));
	}

	@Test
	public void backFromTheChatReloadsTheListWithItsUnreadCountCleared() throws Exception {
		WeShopMessageLastListView list = conversations();
		assertEquals(120, ((MessageSummary) WeShopMessageLastListView.getItems(list).get(0)).unreadCount);
		WeShopMessageHistroyListView view = chat(list);
		Activity chat = WeShopMessageHistroyListView.getActivity(view);
		chat.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		chat.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(chat.isFinishing());
		assertEquals(60235, shadowOf(chat).getResultCode());
		// Robolectric does not hand the result back by itself, so it is delivered to the list's
		// activity by hand, which makes the list reload.
		shadowOf(WeShopMessageLastListView.getActivity(list)).receiveResult(chat.getIntent(), 60235, null);
		TestSupport.waitFor(() -> WeShopMessageLastListView.getItems(list).size() == 20
				&& ((MessageSummary) WeShopMessageLastListView.getItems(list).get(0)).unreadCount == 0);
		assertEquals(View.INVISIBLE, row(list, 0).findViewById(R.id.message_last_item_count).getVisibility());
	}

	@Test
	public void friendsNewsShowsRefreshesAndLoadsMoreWithoutEmptyNotes() throws Exception {
		main home = TestSupport.tapHome("Friends' news");
		// The news page is started for a result, so it is taken from the for-result record.
		TestSupport.waitFor(() -> shadowOf(home).peekNextStartedActivityForResult() != null);
		BaseActivity page = Robolectric.buildActivity(BaseActivity.class,
				shadowOf(home).getNextStartedActivityForResult().intent).setup().get();
		ListView list = (ListView) page.findViewById(R.id.dynamic_list);
		WeShopFriendDynamicView view = (WeShopFriendDynamicView) list.getParent().getParent();
		List items = WeShopFriendDynamicView.getDynamicList(view);
		assertEquals(20, items.size());
		View note = list.getAdapter().getView(0, null, list);
		assertEquals("Off to the market", text(note, R.id.dynamic_extra));
		assertEquals("News 2", text(list.getAdapter().getView(1, null, list), R.id.dynamic_content));
		// Tapping the footer loads more until 29 items are held; notes of type 4 with no text are
		// never kept.
		WeShopFriendDynamicView.getFooter(view).performClick();
		TestSupport.waitFor(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			return WeShopFriendDynamicView.getDynamicList(view).size() == 29;
		});
		for (Object item : WeShopFriendDynamicView.getDynamicList(view))
			assertTrue(((FriendDynamicItem) item).type != 4 || ((FriendDynamicItem) item).detail.text != null);
		assertEquals("No more news", WeShopFriendDynamicView.getFooter(view).getText().toString());
		View puller = (View) list.getParent();
		puller.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		// An 890 px downward drag on the pull container triggers a refresh, which goes back to the
		// first 20 items and resets the footer.
		puller.dispatchTouchEvent(MotionEvent.obtain(0, 25, MotionEvent.ACTION_MOVE, 10, 900, 0));
		puller.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 900, 0));
		TestSupport.waitFor(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			// Idling in steps of 500 ms lets the refresh finish and the container scroll back to
			// 0.
			return WeShopFriendDynamicView.getDynamicList(view).size() == 20 && puller.getScrollY() == 0;
		});
		assertEquals("Tap to load more", WeShopFriendDynamicView.getFooter(view).getText().toString());
	}

	/** Answers the path with a failure (HTTP 500) while the action runs, then as before. */
	private static void whileDown(String path, Runnable action) throws Exception {
		StubServer server = TestSupport.server();
		StubServer.Endpoint old = server.endpoint(path);
		server.on(path, r -> {
			throw new Exception("down");
		});
		try {
			action.run();
			// The failure must be seen, as an alert, before the old endpoint is restored;
			// otherwise a late request could reach the working endpoint.
			TestSupport.waitFor(() -> TestSupport.alert() != null);
		} finally {
			server.on(path, old);
		}
	}

	@Test
	public void aFailedSendOrOlderPageSaysSoAndTheHeaderRowStaysARow() throws Exception {
		WeShopMessageHistroyListView view = chat(conversations());
		MySendMessage input = WeShopMessageHistroyListView.getInput(view);
		String text = "Not sent " + System.nanoTime();
		input.setMessage(text);
		whileDown("/weshop/user/WsMsgAdd", () -> input.findViewById(R.id.message_send).performClick());
		// A failed send leaves the text in the input, so it can be sent again.
		assertEquals(text, input.getText());
		TestSupport.alert().dismiss();
		ListView list = WeShopMessageHistroyListView.getListView(view);
		List<MessageItem> messages = WeShopMessageHistroyListView.getMessages(view);
		// Selecting row 0 loads the older page first, so the list holds 21 entries before the
		// history endpoint is made to fail.
		TestSupport.waitFor(() -> {
			list.setSelection(0);
			return messages.size() == 21;
		});
		whileDown("/weshop/user/WsMsgHistory", () -> list.setSelection(0));
		// Entry 0, with id 0, is the list's head row; after the failed load it is still there and
		// its loading bar is hidden.
		assertEquals(0, messages.get(0).id);
		assertEquals(View.GONE, view.adapter.getView(0, null, list).findViewById(R.id.common_head_loadingbar).getVisibility());
	}
}
