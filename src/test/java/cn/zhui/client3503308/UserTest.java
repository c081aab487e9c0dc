/*
 * Robolectric tests of the user centre, opened from the home menu's "User centre" row while signed
 * in as "buyer". centre() writes a server session into the "login" preferences before the home
 * starts, then returns the child screen once its loading view is gone. badges() reads the five
 * status badges, and counts() computes the same string from the server's seeded orders, so the two
 * can be compared whole. Tests that alter the server's seed or an endpoint handler undo the change
 * in a finally block, so a failed assertion leaves the server as it was.
 */
package cn.zhui.client3503308;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.zhui.client3503308.view.WeShopMyOrderView;
import cn.zhui.client3503308.view.WeShopPersonalCenterView;
import stubs.StubServer;
import unnamed.ActionItem;
import unnamed.OrderGroup;

/** The user centre and a user's home page, from the home menu, signed in, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UserTest {
	/**
	 * COUNTED[i] is the order status counted for badge BADGES[i]. For example, the to-pay badge
	 * shows the buyer's orders with status 6.
	 */
	private static final int[] COUNTED = { 6, 3, 4, 5, 8 };
	/**
	 * The order here must match COUNTED position by position, because badges() and counts() are
	 * compared as whole strings.
	 */
	private static final int[] BADGES = { R.id.user_info_count_to_pay, R.id.user_info_count_to_ship,
			R.id.user_info_count_shipped, R.id.user_info_count_to_evaluate, R.id.user_info_count_disputed };

	/** Signed in as "buyer": the home menu's "User centre", once its counts show. */
	static BaseActivity centre() throws Exception {
		// commit writes synchronously, so the session is stored before tapHome starts the home
		// screen.
		RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).edit()
				.putString("loginstr", TestSupport.server().newSession("buyer").loginStr).putString("username", "buyer").commit();
		main home = TestSupport.tapHome("User centre");
		BaseActivity centre = OrdersTest.child(home);
		// The loading view turns GONE once the counts have been fetched.
		TestSupport.waitFor(() -> centre.findViewById(R.id.user_info_loading).getVisibility() == View.GONE);
		return centre;
	}

	/** What the five badges show. */
	static String badges(BaseActivity centre) {
		String shown = "";
		for (int id : BADGES) {
			TextView badge = (TextView) centre.findViewById(id);
			// A hidden badge is written as "-", matching counts() for zero. With two orders to pay
			// and nothing else, both methods give "2 - - - - ".
			shown += (badge.getVisibility() == View.VISIBLE ? badge.getText() : "-") + " ";
		}
		return shown;
	}

	/** The counts of buyer's orders on the stand-in, as the badges show them. */
	static String counts() throws Exception {
		// This reads the live seed, so it reflects changes made during a test, such as order 24's
		// new status.
		JSONArray orders = TestSupport.server().seed.getJSONArray("orders");
		String counts = "";
		for (int status : COUNTED) {
			int n = 0;
			for (int i = 0; i < orders.length(); i++)
				if (orders.getJSONObject(i).getString("user").equals("buyer") && orders.getJSONObject(i).getInt("status") == status)
					n++;
			counts += (n > 0 ? String.valueOf(n) : "-") + " ";
		}
		return counts;
	}

	@Test
	public void centreShowsAvatarAndCountsThatFollowAnOrderChangedInAChildScreen() throws Exception {
		BaseActivity centre = centre();
		assertEquals("buyer", ((TextView) centre.findViewById(R.id.user_info_name)).getText().toString());
		// The avatar loads separately from the counts, so the test waits for its drawable.
		TestSupport.waitFor(() -> ((android.widget.ImageView) centre.findViewById(R.id.user_info_avatar)).getDrawable() != null);
		assertEquals(counts(), badges(centre));
		centre.findViewById(R.id.user_info_filter_to_pay).performClick();
		ShadowActivity.IntentForResult list = OrdersTest.started(centre);
		// Order 24 is moved to status 3, the status counted by the to-ship badge, directly in the
		// server's seed.
		OrdersTest.order(24).put("status", 3);
		// Result code 60235 with no data is delivered as if the order list had closed. The centre
		// is then expected to reload its counts.
		shadowOf(centre).receiveResult(list.intent, 60235, null);
		TestSupport.waitFor(() -> {
			// counts() throws checked exceptions, which a BooleanSupplier cannot declare, so any
			// exception is rethrown unchecked.
			try {
				return badges(centre).equals(counts()) && centre.findViewById(R.id.user_info_loading).getVisibility() == View.GONE;
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
	}

	@Test
	public void anOrderFilterOpensTheOrderListWithThatFilterType() throws Exception {
		BaseActivity centre = centre();
		centre.findViewById(R.id.user_info_filter_shipped).performClick();
		ShadowActivity.IntentForResult started = OrdersTest.started(centre);
		ActionItem action = (ActionItem) started.intent.getSerializableExtra("ActionItem");
		// Type 232 is the order-list action, and the shipped filter passes FilterType=4 as its
		// parameter.
		assertEquals(232, action.type);
		assertEquals("FilterType=4", started.intent.getStringExtra("ActionParam"));
		// The list is built from the very intent the centre started, as the system would.
		BaseActivity list = Robolectric.buildActivity(BaseActivity.class, started.intent).setup().get();
		TestSupport.waitFor(() -> !WeShopMyOrderView.getOrders(OrdersTest.view(list)).isEmpty());
		for (Object o : WeShopMyOrderView.getOrders(OrdersTest.view(list)))
			assertEquals("Shipped", ((OrderGroup) o).statusText);
	}

	@Test
	public void settingsOpensTheOptionsAndSigningOutThereClosesTheCentre() throws Exception {
		BaseActivity centre = centre();
		centre.findViewById(R.id.user_info_settings).performClick();
		ShadowActivity.IntentForResult started = OrdersTest.started(centre);
		assertEquals(OptionListActivity.class.getName(), started.intent.getComponent().getClassName());
		OptionListActivity options = Robolectric.buildActivity(OptionListActivity.class, started.intent).setup().get();
		// the server down: the sign-out says it failed and the screen stays
		StubServer server = TestSupport.server();
		// The current handler is kept so that the finally block can put it back.
		StubServer.Endpoint logout = server.endpoint("/weshop/login/WsUserLogout");
		// With the handler throwing, the sign-out request fails.
		server.on("/weshop/login/WsUserLogout", r -> { throw new Exception("down"); });
		try {
			signOut(options);
			TestSupport.waitFor(() -> options.getString(R.string.user_logout_fail).equals(ShadowToast.getTextOfLatestToast()));
			// After a failure, the progress dialog must be closed and the options screen must stay
			// open.
			assertFalse(OptionListActivity.getProgressDialog(options).isShowing() || options.isFinishing());
		} finally {
			server.on("/weshop/login/WsUserLogout", logout);
		}
		// With the real handler back, the second sign-out must finish the options screen with
		// result 10099.
		signOut(options);
		TestSupport.waitFor(options::isFinishing);
		assertEquals(10099, shadowOf(options).getResultCode());
		// Handing that result to the centre must make it finish too.
		shadowOf(centre).receiveResult(started.intent, 10099, shadowOf(options).getResultIntent());
		assertTrue(centre.isFinishing());
	}

	private static void signOut(OptionListActivity options) {
		// Row 3 of the options list is the sign-out entry, and its confirmation dialog's positive
		// button confirms it.
		options.listView.getAdapter().getView(3, null, options.listView).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void theCentresButtonsOpenMyCouponsAddressesAndMessages() throws Exception {
		BaseActivity centre = centre();
		LinearLayout actions = (LinearLayout) centre.findViewById(R.id.user_info_actions);
		// The five action buttons are added after loading, so the test waits for all of them.
		TestSupport.waitFor(() -> actions.getChildCount() == 5);
		actions.getChildAt(2).performClick();
		Intent coupons = OrdersTest.started(centre).intent;
		assertEquals(MyCouponActivity.class.getName(), coupons.getComponent().getClassName());
		Robolectric.buildActivity(MyCouponActivity.class, coupons).setup();
		// The fourth button opens the receiver list, recognised by its add button, and the fifth
		// opens the messages screen.
		actions.getChildAt(3).performClick();
		assertTrue(OrdersTest.child(centre).findViewById(R.id.receiver_list_add) != null);
		actions.getChildAt(4).performClick();
		assertTrue(OrdersTest.child(centre).findViewById(R.id.message_last_list) != null);
	}

	@Test
	public void aUsersHomePageShowsHeaderAndEntriesOpensAnEntryAndReloads() throws Exception {
		BaseActivity centre = centre();
		LinearLayout actions = (LinearLayout) centre.findViewById(R.id.user_info_actions);
		TestSupport.waitFor(() -> actions.getChildCount() > 0);
		actions.getChildAt(0).performClick();
		BaseActivity page = OrdersTest.child(centre);
		ListView list = (ListView) page.findViewById(R.id.pc_list);
		TestSupport.waitFor(() -> list.getAdapter() != null && page.findViewById(R.id.pc_loading).getVisibility() == View.GONE);
		View header = list.getAdapter().getView(0, null, list);
		assertEquals("Buyer", OrdersTest.text(header, R.id.pc_header_name));
		assertEquals("Gold member", OrdersTest.text(header, R.id.pc_header_level));
		// The row count before the reload is the baseline for the check after it.
		int rows = list.getAdapter().getCount();
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("All my orders", OrdersTest.text(row, R.id.pc_row_first_title));
		row.findViewById(R.id.pc_row_first).performClick();
		assertEquals(232, ((ActionItem) OrdersTest.started(page).intent.getSerializableExtra("ActionItem")).type);
		JSONArray entries = TestSupport.server().seed.getJSONObject("homePages").getJSONObject("buyer").getJSONArray("items");
		// nanoTime makes the title unique, so an entry left by an earlier run cannot be mistaken
		// for it.
		JSONObject added = new JSONObject().put("title", "Added " + System.nanoTime()).put("images", new JSONArray());
		// The same entry is appended twice, yet the list is expected to grow by one row and report
		// "Refreshed 1".
		entries.put(added).put(added);
		try {
			page.findViewById(R.id.base_refresh_button).performClick();
			TestSupport.waitFor(() -> list.getAdapter().getCount() == rows + 1);
			assertEquals("Refreshed 1", ((TextView) page.findViewById(R.id.pc_count)).getText().toString());
		} finally {
			// Both appended entries are removed from the shared seed, even if the checks above
			// fail.
			entries.remove(entries.length() - 1);
			entries.remove(entries.length() - 1);
		}
	}
}
