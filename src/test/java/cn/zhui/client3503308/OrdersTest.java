/*
 * Exercises the "My orders" flow. The helpers sign the device in by writing a fresh StubServer
 * session into the "login" preferences, open the menu page through ListsTest.open, and wait until
 * WeShopMyOrderView holds the expected number of orders and has stopped loading. Order ids are
 * mapped to list positions, and child screens are built from the intent the page started for a
 * result. Results are then fed back with receiveResult to check that lists and details reload.
 * Assertions read the StubServer seed JSON to confirm what the server stored.
 */
package cn.zhui.client3503308;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import cn.zhui.client3503308.view.WeShopAlbumView;
import cn.zhui.client3503308.view.WeShopEvaluationView;
import cn.zhui.client3503308.view.WeShopMyOrderView;
import stubs.StubServer;
import unnamed.ActionItem;
import unnamed.LoadTask;
import unnamed.OrderGroup;

/** My orders and what is done with them, from the home menu, signed in, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
	/** The device is signed in as the user; the home menu's "My orders" page once its first page shows. */
	static BaseActivity myOrders(String user, int expected) throws Exception {
		// The session is written before the page opens, so the very first page request already
		// carries it.
		BaseActivity page = signedIn(user);
		waitForOrders(page, expected);
		return page;
	}

	/** The device's session is the user's ("" is signed out); the home menu's "My orders" page. */
	static BaseActivity signedIn(String user) throws Exception {
		// commit() writes synchronously, so the login string and user name are stored before
		// ListsTest.open starts the page that reads them.
		RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).edit()
				.putString("loginstr", TestSupport.server().newSession(user).loginStr).putString("username", user).commit();
		return ListsTest.open("My orders");
	}

	static WeShopMyOrderView view(BaseActivity page) {
		// The list sits two levels below its WeShopMyOrderView, so two getParent calls reach the
		// view. Every helper here depends on that nesting.
		return (WeShopMyOrderView) page.findViewById(R.id.my_order_list).getParent().getParent();
	}

	static void waitForOrders(BaseActivity page, int count) throws Exception {
		// Both conditions are needed: the count can already match while a further page is still
		// being fetched.
		TestSupport.waitFor(() -> WeShopMyOrderView.getOrders(view(page)).size() == count && !WeShopMyOrderView.isLoading(view(page)));
	}

	/** The row of the order (the list is newest first, ids 25 down to 6 on the first page). */
	static View row(BaseActivity page, int id) {
		// The position is 25 minus the id, so id 25 is position 0, id 20 is position 5 and id 6 is
		// position 19. Ids outside the loaded pages give positions the adapter does not have.
		return WeShopMyOrderView.getAdapter(view(page)).getView(25 - id, null, WeShopMyOrderView.getListView(view(page)));
	}

	/** The screen that the page started for a result. */
	static BaseActivity child(android.app.Activity page) throws Exception {
		// Building from the recorded intent gives the child screen the same extras that the page
		// passed.
		return Robolectric.buildActivity(BaseActivity.class, started(page).intent).setup().get();
	}

	static ShadowActivity.IntentForResult started(android.app.Activity page) throws Exception {
		// peek only looks and leaves the intent in place. The get that follows removes it, so the
		// next call sees the next started screen.
		TestSupport.waitFor(() -> shadowOf(page).peekNextStartedActivityForResult() != null);
		ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
		// Every child screen started in these flows is expected to carry request code 60234.
		assertEquals(60234, started.requestCode);
		return started;
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	static JSONObject order(int id) throws Exception {
		// A linear scan of the seeded orders that returns the JSONObject itself, or null when no
		// order has the id. The logistics test edits the returned object before the page loads it.
		JSONArray orders = TestSupport.server().seed.getJSONArray("orders");
		for (int i = 0; i < orders.length(); i++)
			if (orders.getJSONObject(i).getInt("id") == id)
				return orders.getJSONObject(i);
		return null;
	}

	@Test
	public void myOrdersPageAtTheEndAndAFilteredListShowsOnlyItsOrders() throws Exception {
		BaseActivity page = myOrders("buyer", 20);
		View first = row(page, 25);
		assertEquals("Tea House", text(first, R.id.item_order_shopname));
		assertEquals("2 items", text(first, R.id.item_order_count));
		ListView list = WeShopMyOrderView.getListView(view(page));
		// Selecting the last of the 20 rows triggers the next page, bringing the count to 25.
		list.setSelection(19);
		waitForOrders(page, 25);
		ActionItem toPay = new ActionItem();
		toPay.type = 232;
		toPay.actionParam = "FilterType=6";
		// A LoadTask with type 232 and FilterType=6 opens the filtered list as a child screen.
		new LoadTask(page, toPay, 1, null, null, null).execute();
		BaseActivity filtered = child(page);
		JSONArray all = TestSupport.server().seed.getJSONArray("orders");
		// The expected count comes from the seed: the buyer's orders whose status is 6.
		int toPayCount = 0;
		for (int i = 0; i < all.length(); i++)
			if (all.getJSONObject(i).getString("user").equals("buyer") && all.getJSONObject(i).getInt("status") == 6)
				toPayCount++;
		waitForOrders(filtered, toPayCount);
		for (Object o : WeShopMyOrderView.getOrders(view(filtered)))
			assertEquals("To pay", ((OrderGroup) o).statusText);
	}

	@Test
	public void secondButtonAsksThenRunsAndARowOpensItsDetail() throws Exception {
		BaseActivity page = myOrders("buyer", 20);
		// action2 only asks first; the assertion below checks that nothing has been started before
		// the positive button is pressed.
		row(page, 20).findViewById(R.id.item_order_action2).performClick();
		AlertDialog ask = TestSupport.alert();
		assertEquals("Do you want to Confirm receipt?", shadowOf(ask).getMessage().toString());
		assertTrue(shadowOf(page).peekNextStartedActivityForResult() == null);
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ActionItem run = (ActionItem) started(page).intent.getSerializableExtra("ActionItem");
		assertEquals(244, run.type);
		// Only the presence of OID=20 and of an itemid key is checked, not the item's value.
		assertTrue(run.actionParam.contains("OID=20") && run.actionParam.contains("itemid="));
		row(page, 20).performClick();
		ActionItem detail = (ActionItem) started(page).intent.getSerializableExtra("ActionItem");
		assertEquals(233, detail.type);
		assertEquals("20", detail.sourceId);
	}

	@Test
	public void orderDetailShowsRowsAndSummaryAndReloadsWhenAChildReturns() throws Exception {
		StubServer server = TestSupport.server();
		BaseActivity list = myOrders("buyer", 20);
		row(list, 8).performClick();
		BaseActivity detail = child(list);
		ListView rows = (ListView) detail.findViewById(R.id.order_detail_list);
		// For order 8 the list has four rows: position 0 is a product row and position 3 is the
		// summary.
		TestSupport.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 4);
		View product = rows.getAdapter().getView(0, null, rows);
		assertEquals("Tea cup", text(product, R.id.order_item_name));
		assertEquals("x1", text(product, R.id.order_item_count));
		View summary = rows.getAdapter().getView(3, null, rows);
		// Joining the five summary fields lets one assertion compare them all: count 4, price
		// 106.40, freight 0.00, discount 2.00 and payable 104.40, which is 106.40 + 0.00 − 2.00.
		assertEquals("4 ¥106.40 ¥0.00 ¥2.00 ¥104.40", text(summary, R.id.order_summary_count) + " " + text(summary, R.id.order_summary_price)
				+ " " + text(summary, R.id.order_summary_freight) + " " + text(summary, R.id.order_summary_discount) + " "
				+ text(summary, R.id.order_summary_payable));
		detail.findViewById(R.id.order_detail_action2).performClick();
		ShadowActivity.IntentForResult confirm = started(detail);
		assertEquals(244, ((ActionItem) confirm.intent.getSerializableExtra("ActionItem")).type);
		// The detail requests are counted before the result arrives, so a reload shows up as
		// growth of that count, whatever loads happened earlier.
		long loads = server.requests.stream().filter(r -> r.contains("WsOrderDetail") && r.contains("OID=8")).count();
		// Result code 60235 from the confirm screen must make the detail fetch order 8 again and
		// rebuild its four rows.
		shadowOf(detail).receiveResult(confirm.intent, 60235, null);
		TestSupport.waitFor(() -> server.requests.stream().filter(r -> r.contains("WsOrderDetail") && r.contains("OID=8")).count() > loads
				&& rows.getAdapter().getCount() == 4);
		// an evaluation returns 222: the detail is loaded again too
		shadowOf(detail).receiveResult(confirm.intent, 222, null);
		TestSupport.waitFor(() -> server.requests.stream().filter(r -> r.contains("WsOrderDetail") && r.contains("OID=8")).count() > loads + 1);
	}

	@Test
	public void logisticsShowsEachParcelsTimelineNewestFirstWithDayLabelsAndTheElapsedTip() throws Exception {
		// The trailing space lets a time be appended, giving "yyyy-MM-dd HH:mm:ss" strings.
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd ");
		long now = System.currentTimeMillis();
		String today = day.format(new Date(now)), yesterday = day.format(new Date(now - 86400000L));
		// This is 3 days and 5 hours before now, the elapsed time the tip is expected to report
		// for the oldest entry.
		Date old = new Date(now - (3 * 24 + 5) * 3600000L);
		// Entries are seeded out of order, so the page must sort them: today 00:00:02, today
		// 00:00:01, yesterday noon, then the old one.
		JSONArray tracking = new JSONArray().put(entry(today + "00:00:01", "At the local depot"))
				.put(entry(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(old), "Picked up"))
				.put(entry(yesterday + "12:00:00", "Left the sorting centre")).put(entry(today + "00:00:02", "Out for delivery"));
		JSONObject order = order(14);
		// The order gets two parcels: the new "Parcel A" first and the last of its existing
		// parcels second, which gives the two tabs.
		order.put("parcels", new JSONArray().put(new JSONObject().put("name", "Parcel A").put("tracking", tracking))
				.put(order.getJSONArray("parcels").getJSONObject(order.getJSONArray("parcels").length() - 1)));
		BaseActivity list = myOrders("buyer", 20);
		row(list, 14).findViewById(R.id.item_order_action1).performClick();
		BaseActivity page = child(list);
		ListView timeline = (ListView) page.findViewById(R.id.logistic_list);
		TestSupport.waitFor(() -> timeline.getAdapter().getCount() == 4);
		assertEquals(2, ((android.view.ViewGroup) page.findViewById(R.id.logistic_tabs)).getChildCount());
		// The second entry shares its day with the first, so its label is empty and hidden. Older
		// entries get "Yesterday" or a month-day label.
		String[] days = { "Today", "", "Yesterday", new SimpleDateFormat("MM-dd").format(old) };
		String[] texts = { "Out for delivery", "At the local depot", "Left the sorting centre", "Picked up" };
		for (int i = 0; i < 4; i++) {
			View entry = timeline.getAdapter().getView(i, null, timeline);
			assertEquals(days[i], text(entry, R.id.weshop_comment_item_time));
			assertEquals(i == 1 ? View.GONE : View.VISIBLE, entry.findViewById(R.id.weshop_comment_item_time).getVisibility());
			assertEquals(texts[i], text(entry, R.id.weshop_comment_item_vip));
		}
		assertEquals("00:00", text(timeline.getAdapter().getView(0, null, timeline), R.id.logistic_item_time));
		assertEquals("On its way for 3 days 5 hours", text(page.getWindow().getDecorView(), R.id.logistic_tip));
		((android.view.ViewGroup) page.findViewById(R.id.logistic_tabs)).getChildAt(1).performClick();
		// After the second tab is tapped, the timeline shows the other parcel's two entries.
		TestSupport.waitFor(() -> timeline.getAdapter().getCount() == 2);
		assertEquals("Arrived at the sorting centre", text(timeline.getAdapter().getView(0, null, timeline), R.id.weshop_comment_item_vip));
	}

	static JSONObject entry(String time, String content) throws Exception {
		return new JSONObject().put("time", time).put("content", content);
	}

	@Test
	public void evaluationCutsTheTextNeedsAPhotoAndIsStoredWithIt() throws Exception {
		BaseActivity list = myOrders("buyer", 20);
		assertEquals("To evaluate", text(row(list, 15), R.id.item_order_status));
		row(list, 15).findViewById(R.id.item_order_action1).performClick();
		ShadowActivity.IntentForResult evaluate = started(list);
		BaseActivity page = Robolectric.buildActivity(BaseActivity.class, evaluate.intent).setup().get();
		EditText text = (EditText) page.findViewById(R.id.evaluation_text);
		// A 150-character string of 'a'; the field is expected to cut it to 140.
		text.setText(new String(new char[150]).replace('\0', 'a'));
		assertEquals(140, text.getText().length());
		// The counter is 140 minus the length: 0 at 140 characters, and 130 for "Lovely tea",
		// which has 10.
		assertEquals("0 characters left", text(page.getWindow().getDecorView(), R.id.evaluation_count));
		text.setText("Lovely tea");
		assertEquals("130 characters left", text(page.getWindow().getDecorView(), R.id.evaluation_count));
		page.findViewById(R.id.evaluation_submit).performClick();
		// Submitting without a picture only shows this toast; the screen stays open.
		assertEquals(page.getString(R.string.alert_has_pics), ShadowToast.getTextOfLatestToast());
		page.findViewById(R.id.evaluation_add_pic).performClick();
		ShadowActivity.IntentForResult album = started(page);
		assertEquals(200007, ((ActionItem) album.intent.getSerializableExtra("ActionItem")).type);
		// the media area's picker: one of the device's pictures chosen, then "Done"
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "review.png");
		photo.getParentFile().mkdirs();
		Files.write(photo.toPath(), new byte[] { (byte) 0x89, 'P', 'N', 'G' });
		BaseActivity picker = Robolectric.buildActivity(BaseActivity.class, album.intent).setup().get();
		GridView grid = (GridView) picker.findViewById(R.id.album_grid);
		// The grid position is the photo's index in the selection's id list, which holds absolute
		// paths.
		int at = WeShopAlbumView.getSelection((WeShopAlbumView) grid.getParent()).ids.indexOf(photo.getAbsolutePath());
		grid.performItemClick(null, at, at);
		((ViewGroup) picker.findViewById(R.id.album_count).getParent()).getChildAt(2).performClick();
		// The third child of the count's parent is clicked as "Done", and the picker must finish
		// with 50000.
		assertEquals(50000, shadowOf(picker).getResultCode());
		// The pool thread count is taken before the result is delivered. Waiting until it is back
		// to this value means the picture handling's worker threads have ended before submitting.
		long pools = pools();
		shadowOf(page).receiveResult(album.intent, 50000, shadowOf(picker).getResultIntent());
		WeShopEvaluationView view = (WeShopEvaluationView) page.findViewById(R.id.evaluation_text).getParent().getParent().getParent();
		TestSupport.waitFor(() -> WeShopEvaluationView.hasPics(view) && pools() == pools);
		page.findViewById(R.id.evaluation_submit).performClick();
		TestSupport.waitFor(page::isFinishing);
		assertEquals(222, shadowOf(page).getResultCode());
		JSONObject order = order(15);
		// A stored evaluation moves order 15 to status 9, with its message and its single picture
		// kept.
		assertEquals(9, order.getInt("status"));
		JSONObject stored = order.getJSONArray("evaluations").getJSONObject(0);
		assertEquals("Lovely tea", stored.getString("msg"));
		assertEquals(1, stored.getJSONArray("pics").length());
		// back on the list, the order shows its new status and no longer offers Evaluate or Dispute
		shadowOf(list).receiveResult(evaluate.intent, 222, null);
		// The 222 result makes the list reload its first page. Waiting for both the count and the
		// new status avoids reading stale rows.
		TestSupport.waitFor(() -> WeShopMyOrderView.getOrders(view(list)).size() == 20 && text(row(list, 15), R.id.item_order_status).equals("Completed"));
		assertEquals("Details", text(row(list, 15), R.id.item_order_action1));
		assertEquals(View.GONE, row(list, 15).findViewById(R.id.item_order_action2).getVisibility());
	}

	/** The live threads of thread pools. */
	private static long pools() {
		// Counts threads whose names start with "pool-", the naming used by the default thread
		// factory of java.util.concurrent.Executors.
		return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("pool-")).count();
	}

	@Test
	public void disputeIsStoredAndReturns60235() throws Exception {
		StubServer server = TestSupport.server();
		BaseActivity list = myOrders("buyer", 20);
		row(list, 13).findViewById(R.id.item_order_action2).performClick();
		// The dispute button also asks first; confirming starts WeShopArgueActivity for a result.
		TestSupport.alert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		WeShopArgueActivity argue = Robolectric.buildActivity(WeShopArgueActivity.class, started(list).intent).setup().get();
		argue.findViewById(R.id.argue_submit).performClick();
		// An empty message is refused with a toast before any request is sent.
		TestSupport.waitFor(() -> "Tell us what went wrong".equals(ShadowToast.getTextOfLatestToast()));
		((EditText) argue.findViewById(R.id.argue_message)).setText("The box was empty");
		// The working endpoint is saved and restored in finally, so a failing assertion cannot
		// leave the later steps with a throwing server.
		StubServer.Endpoint old = server.endpoint("/weshop/order/WsOrderArgue");
		server.on("/weshop/order/WsOrderArgue", r -> { throw new Exception("down"); });
		try {
			argue.findViewById(R.id.argue_submit).performClick();
			TestSupport.waitFor(() -> argue.getString(R.string.global_result_error).equals(ShadowToast.getTextOfLatestToast()));
			// After the failed request the progress dialog must be gone while the screen stays
			// open for another try.
			assertFalse(WeShopArgueActivity.getProgressDialog(argue).isShowing());
		} finally {
			server.on("/weshop/order/WsOrderArgue", old);
		}
		argue.findViewById(R.id.argue_submit).performClick();
		TestSupport.waitFor(argue::isFinishing);
		assertEquals(60235, shadowOf(argue).getResultCode());
		// The stored dispute moves order 13 to status 8.
		assertEquals(8, order(13).getInt("status"));
		assertEquals("The box was empty", order(13).getJSONArray("disputes").getJSONObject(0).getString("msg"));
	}

	@Test
	public void anEmptyListOffersGoingShoppingBackHome() throws Exception {
		BaseActivity page = myOrders("newbie", 0);
		TestSupport.waitFor(() -> page.findViewById(R.id.my_order_empty).getVisibility() == View.VISIBLE);
		page.findViewById(R.id.my_order_go_shopping).performClick();
		Intent home = shadowOf(page).getNextStartedActivity();
		assertEquals(main.class.getName(), home.getComponent().getClassName());
		// The flags are compared for equality, so no flag beyond clear-top and single-top may be
		// set.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, home.getFlags());
	}

	@Test
	public void signedOutTheListShowsTheServersMessage() throws Exception {
		// A session for the empty user makes the server answer with a message, which the page
		// shows in an alert.
		signedIn("");
		TestSupport.waitFor(() -> TestSupport.alert() != null && "Please sign in".equals(String.valueOf(shadowOf(TestSupport.alert()).getMessage())));
	}
}
