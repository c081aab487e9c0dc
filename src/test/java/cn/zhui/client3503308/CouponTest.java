/*
 * Checks the coupon screen opened from the home menu row My coupons. open builds MyCouponActivity
 * from the intent that home started and waits for a first page of 20 coupons. The helpers reach
 * the activity's coupon list, list view and loading dialog through static getters. Rows come from
 * the adapter wrapped inside the list's HeaderViewListAdapter, so a position counts coupons only.
 * The tests cover how each coupon kind fills its row, loading the next page, drawing a coupon by
 * code, reused row views, accepting and rejecting offered coupons, and what a tap on a row opens.
 */
package cn.zhui.client3503308;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.zhui.client3503308.component.XListView;
import stubs.StubServer;
import unnamed.ActionItem;
import unnamed.CouponItem;

/** My coupons, opened from the home menu: the list and its pages, drawing by code, accept and reject. */
@RunWith(RobolectricTestRunner.class)
public class CouponTest {
	/** Starts the app, taps "My coupons" on the home menu and opens it with its first page shown. */
	private static MyCouponActivity open() throws Exception {
		// The tap must have started MyCouponActivity for a result, and the class-name check fails
		// otherwise.
		main home = TestSupport.tapHome("My coupons");
		Intent started = shadowOf(home).getNextStartedActivityForResult().intent;
		assertEquals(MyCouponActivity.class.getName(), started.getComponent().getClassName());
		MyCouponActivity a = Robolectric.buildActivity(MyCouponActivity.class, started).setup().get();
		// Waiting for both 20 coupons and a wrapped adapter means the first page is in the model
		// and in the view before any test reads a row.
		TestSupport.waitFor(() -> MyCouponActivity.getCoupons(a).size() == 20 && rows(a) != null);
		return a;
	}

	private static Adapter rows(MyCouponActivity a) {
		HeaderViewListAdapter adapter = (HeaderViewListAdapter) MyCouponActivity.getListView(a).getAdapter();
		// Null until the list has an adapter, which lets open's wait keep polling instead of
		// failing.
		return adapter == null ? null : adapter.getWrappedAdapter();
	}

	private static View row(MyCouponActivity a, int position) {
		// A null convertView makes getView build a fresh row on every call, so separate calls
		// never share a view.
		return rows(a).getView(position, null, MyCouponActivity.getListView(a));
	}

	private static CouponItem coupon(MyCouponActivity a, int position) {
		return (CouponItem) MyCouponActivity.getCoupons(a).get(position);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Enters the code in the draw dialog, confirms it and returns the dialog. */
	private static Dialog draw(MyCouponActivity a, String code) {
		MyCouponActivity.getListView(a).findViewById(R.id.coupon_draw).performClick();
		// The latest dialog after the tap is the code dialog; the code is typed in, OK is pressed,
		// and the dialog is returned so callers can check that it closed.
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.coupon_code_input)).setText(code);
		dialog.findViewById(R.id.coupon_dialog_ok).performClick();
		return dialog;
	}

	@Test
	public void listShowsEachKindWithItsRowAndLoadsTheNextPage() throws Exception {
		MyCouponActivity a = open();
		View cash = row(a, 0);
		// Row 0 is a cash coupon: its type text adds the value, and its range shows dotted start
		// and end dates.
		assertEquals("Cash ¥10", text(cash, R.id.coupon_type_text));
		assertEquals("¥10", text(cash, R.id.coupon_value));
		assertEquals("Valid: 2026.12.01-2027.01.31", text(cash, R.id.coupon_range_text));
		// A coupon with no end date shows no time limit instead of a range.
		assertEquals("Valid: no time limit", text(row(a, 1), R.id.coupon_range_text));
		View promotion = row(a, 2);
		assertEquals("Free delivery", text(promotion, R.id.coupon_type_text));
		// A promotion row has no value view at all, not just an empty one.
		assertNull(promotion.findViewById(R.id.coupon_value));
		View offered = row(a, 3);
		// An offered coupon shows the count left as its value and puts the amount in the optional
		// value.
		assertEquals("3 of 10 left", text(offered, R.id.coupon_value));
		assertEquals("¥5", text(offered, R.id.coupon_value_optional));
		// Row 5 hides the optional value but shows the secondary button.
		assertEquals(View.GONE, row(a, 5).findViewById(R.id.coupon_value_optional).getVisibility());
		assertEquals(View.VISIBLE, row(a, 5).findViewById(R.id.coupon_secondary_button).getVisibility());
		XListView list = MyCouponActivity.getListView(a);
		// One more page adds 4 coupons to the first 20, giving 24, and after it isLastPage flips
		// to true.
		assertFalse(list.isLastPage);
		list.startLoadMore();
		TestSupport.waitFor(() -> MyCouponActivity.getCoupons(a).size() == 24);
		assertEquals("Voucher 18", coupon(a, 23).title);
		assertTrue(list.isLastPage);
	}

	@Test
	public void drawingByCodeAddsTheCouponOnceAndShowsTheServersMessage() throws Exception {
		// Kept to count WsDrawCoupon requests and to swap that endpoint later.
		StubServer server = TestSupport.server();
		MyCouponActivity a = open();
		Dialog codeDialog = draw(a, "WELCOME");
		// The code dialog closes on OK, before the result arrives.
		assertFalse(codeDialog.isShowing());
		// The result is a new dialog holding coupon_dialog_text; comparing it with codeDialog
		// stops the wait from matching the dialog that just closed.
		TestSupport.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.coupon_dialog_text) != null
				&& ShadowDialog.getLatestDialog() != codeDialog);
		Dialog drawn = ShadowDialog.getLatestDialog();
		assertEquals("You drew: Welcome cash ¥8", text(drawn.getWindow().getDecorView(), R.id.coupon_dialog_text));
		drawn.findViewById(R.id.coupon_dialog_ok).performClick();
		// Waiting for 25 rows, with the drawn title at position 0, shows that the list was
		// refreshed with the new coupon first.
		TestSupport.waitFor(() -> rows(a).getCount() == 25);
		assertEquals("Welcome cash ¥8", coupon(a, 0).title);
		assertEquals("Welcome cash ¥8", text(row(a, 0), R.id.coupon_type_text));

		draw(a, "WELCOME");
		// Drawing the same code again shows the server's used-already message as a toast, and the
		// loading dialog must not stay up after it.
		TestSupport.waitFor(() -> "The code WELCOME was used already".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(MyCouponActivity.getLoadingDialog(a).isShowing());
		draw(a, "NOPE");
		TestSupport.waitFor(() -> "No coupon has the code NOPE".equals(ShadowToast.getTextOfLatestToast()));
		// An empty code still closes the dialog, but the WsDrawCoupon count stays the same, so no
		// request is sent.
		long draws = server.requests.stream().filter(r -> r.contains("WsDrawCoupon")).count();
		Dialog empty = draw(a, "");
		assertFalse(empty.isShowing());
		assertEquals(draws, server.requests.stream().filter(r -> r.contains("WsDrawCoupon")).count());
		assertFalse(MyCouponActivity.getLoadingDialog(a).isShowing());
		// A code with a space must reach the server whole, as the echoed code in the toast shows.
		draw(a, "NO PE");
		TestSupport.waitFor(() -> "No coupon has the code NO PE".equals(ShadowToast.getTextOfLatestToast()));
		// The saved endpoint is swapped for one that throws, so the draw fails and the generic
		// error toast appears; finally puts the saved endpoint back even if an assertion fails.
		StubServer.Endpoint old = server.endpoint("/weshop/coupon/WsDrawCoupon");
		server.on("/weshop/coupon/WsDrawCoupon", r -> { throw new Exception("down"); });
		try {
			draw(a, "GIFT");
			TestSupport.waitFor(() -> a.getString(R.string.global_result_error).equals(ShadowToast.getTextOfLatestToast()));
			assertFalse(MyCouponActivity.getLoadingDialog(a).isShowing());
		} finally {
			server.on("/weshop/coupon/WsDrawCoupon", old);
		}
	}

	@Test
	public void aRecycledRowShowsOnlyItsOwnTexts() throws Exception {
		MyCouponActivity a = open();
		XListView list = MyCouponActivity.getListView(a);
		// Reusing row 5's view for position 3 must leave position 3's rule text visible.
		View offered = rows(a).getView(3, row(a, 5), list);
		assertEquals(View.VISIBLE, offered.findViewById(R.id.coupon_rule_text).getVisibility());
		// With the rule set to null, a reused row 0 view must show empty rule text rather than row
		// 0's old rule.
		coupon(a, 1).rule = null;
		assertEquals("", text(rows(a).getView(1, row(a, 0), list), R.id.coupon_rule_text));
		// A null rule and an empty description must both render as empty, and joining the two
		// texts checks both at once.
		coupon(a, 4).rule = null;
		coupon(a, 4).description = "";
		View bare = rows(a).getView(4, row(a, 3), list);
		assertEquals("", text(bare, R.id.coupon_rule_text) + text(bare, R.id.coupon_des));
		// A null description must also clear the text left in the reused view.
		coupon(a, 5).description = null;
		assertEquals("", text(rows(a).getView(5, row(a, 3), list), R.id.coupon_des));
	}

	@Test
	public void acceptingAndRejectingOfferedCouponsRefreshesTheList() throws Exception {
		MyCouponActivity a = open();
		// viewMode 1 marks an offered coupon, which the primary button accepts.
		assertEquals(1, coupon(a, 3).viewMode);
		row(a, 3).findViewById(R.id.coupon_primary_button).performClick();
		// After the accept, the list is reloaded with 24 rows, and coupon 3 is now viewMode 0 with
		// its value shown.
		TestSupport.waitFor(() -> rows(a).getCount() == 24 && coupon(a, 3).viewMode == 0);
		assertEquals("Cash ¥5 offered", coupon(a, 3).title);
		assertEquals("¥5", text(row(a, 3), R.id.coupon_value));
		// The logId is saved before the reject so the loop can prove that this coupon is gone from
		// every position.
		int logId = coupon(a, 4).logId;
		row(a, 4).findViewById(R.id.coupon_secondary_button).performClick();
		TestSupport.waitFor(() -> rows(a).getCount() == 23);
		for (Object c : MyCouponActivity.getCoupons(a))
			assertTrue(((CouponItem) c).logId != logId);
		// The next offered coupon has moved up into position 4.
		assertEquals("Promotion offered", coupon(a, 4).title);
		assertEquals(1, coupon(a, 4).viewMode);
	}

	@Test
	public void aTapOnACouponOpensItsAction() throws Exception {
		MyCouponActivity a = open();
		XListView list = MyCouponActivity.getListView(a);
		// Position 1 has an action with source news and opens BaseActivity; position 2 starts
		// nothing.
		list.performItemClick(null, 1, 0);
		Intent started = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(BaseActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("news", ((ActionItem) started.getSerializableExtra("ActionItem")).sourceId);
		list.performItemClick(null, 2, 0);
		assertNull(shadowOf(a).getNextStartedActivityForResult());
	}
}
