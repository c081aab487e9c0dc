/*
 * Robolectric tests for the order cart opened from the home menu, its receiver, freight, coupon
 * and note, submitting the cart, the pay screen, other ways to pay, the order form and the basket.
 * Checks compare the totals on screen and the orders in the StubServer's seed data. failing and
 * down swap an endpoint for one that throws, which the app reports as HTTP 500, and always restore
 * the old endpoint. The paid answer of PayService is switched on only inside try blocks whose
 * finally block switches it off again.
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
import android.view.ViewGroup;
import android.widget.EditText;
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

import cn.zhui.client3503308.component.MyRange;
import cn.zhui.client3503308.view.WeShopDetailPageView;
import cn.zhui.client3503308.view.WeShopOrderCartView;
import cn.zhui.client3503308.view.WeShopReceiverAddressMgtView;
import stubs.StubServer;
import unnamed.ActionItem;
import unnamed.PayService;
import unnamed.ServerConfig;

/** The order cart from the home menu's "buy now" entry, its submit and the payment, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {
	static BaseActivity openCart() throws Exception {
		BaseActivity cart = ListsTest.open("Buy now: Tea cup");
		// The cart is ready when its adapter holds two rows: the seller's header at position 0 and
		// the cup at position 1.
		TestSupport.waitFor(() -> WeShopOrderCartView.getAdapter(view(cart)).getCount() == 2);
		return cart;
	}

	static WeShopOrderCartView view(BaseActivity cart) {
		return (WeShopOrderCartView) cart.findViewById(R.id.cart_list).getParent();
	}

	static View row(BaseActivity cart, int position) {
		ListView list = (ListView) cart.findViewById(R.id.cart_list);
		return list.getAdapter().getView(position, null, list);
	}

	static String text(BaseActivity page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	/** Adds a receiver through the editor that the cart opens, in the province at that position. */
	static void addReceiver(BaseActivity cart, BaseActivity opener, int province, String name) throws Exception {
		// From the cart itself the receiver row opens the editor; from the address list its add
		// button does.
		if (opener == cart)
			cart.findViewById(R.id.cart_receiver).performClick();
		else
			opener.findViewById(R.id.receiver_list_add).performClick();
		BaseActivity edit = AddressTest.next(opener);
		AddressTest.pickRegion(edit, province, 0, 0);
		AddressTest.fill(edit, "3 Tea Road", name, "13700000003", "310000");
		AddressTest.save(edit);
		AddressTest.back(edit, opener);
	}

	static void waitForTotal(BaseActivity cart, String total) throws Exception {
		// Polls because the total changes only after the freight and amount requests come back.
		TestSupport.waitFor(() -> text(cart, R.id.cart_total).equals(total));
	}

	/** Submits the cart; the pay screen it opens. */
	static WeShopPayActivity submit(BaseActivity cart) throws Exception {
		cart.findViewById(R.id.cart_submit).performClick();
		// The pay screen is started for a result once the server has accepted the order.
		TestSupport.waitFor(() -> shadowOf(cart).peekNextStartedActivityForResult() != null);
		Intent pay = shadowOf(cart).getNextStartedActivityForResult().intent;
		assertEquals(WeShopPayActivity.class.getName(), pay.getComponent().getClassName());
		return Robolectric.buildActivity(WeShopPayActivity.class, pay).setup().get();
	}

	static JSONObject order(StubServer server, String id) throws Exception {
		JSONArray orders = server.seed.getJSONArray("orders");
		// Compares ids as strings because pay screen ids come back as strings; null if no order
		// matches.
		for (int i = 0; i < orders.length(); i++)
			if (String.valueOf(orders.getJSONObject(i).getInt("id")).equals(id))
				return orders.getJSONObject(i);
		return null;
	}

	static void press(AlertDialog dialog, int which) throws Exception {
		dialog.getButton(which).performClick();
		TestSupport.waitFor(() -> true);
	}

	/** Makes the stand-in's endpoint answer HTTP 500; the old one, to put back. */
	private static StubServer.Endpoint down(StubServer server, String path) {
		// Returns the endpoint it replaced so the caller can put it back.
		StubServer.Endpoint old = server.endpoint(path);
		server.on(path, r -> {
			throw new Exception("down");
		});
		return old;
	}

	private interface Step {
		void run() throws Exception;
	}

	/** Runs the step while the endpoint is down; the failure's alert is shown, then closed. */
	private static void failing(StubServer server, String path, Step step) throws Exception {
		StubServer.Endpoint old = down(server, path);
		try {
			step.run();
			// The general error text that every failing step below is expected to show.
			String error = RuntimeEnvironment.getApplication().getString(R.string.global_result_error);
			TestSupport.waitFor(() -> message().equals(error));
			// Dismissed so the next check does not find this alert still open.
			TestSupport.alert().dismiss();
		} finally {
			server.on(path, old);
		}
	}

	/** Picks the coupon at that position of the first seller's list. */
	private static void coupon(BaseActivity cart, int position) {
		// Position 0 of the coupon list is none, and 1 is "2 off" on the single cup.
		row(cart, 0).findViewById(R.id.cart_extra_list).performClick();
		((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.cart_coupon_list)).performItemClick(null, position, position);
	}

	@Test
	public void theCartFailingToLoadIsShown() throws Exception {
		failing(TestSupport.server(), "/weshop/order/WsOrderCart", () -> ListsTest.open("Buy now: Tea cup"));
	}

	@Test
	public void receiversFreightAmountOrSubmitFailingOnTheServerIsShown() throws Exception {
		StubServer server = TestSupport.server();
		BaseActivity cart = openCart();
		addReceiver(cart, cart, 0, "Mo");
		// 12.50 for the cup plus 6 freight to Zhejiang gives 18.50.
		waitForTotal(cart, "¥18.50");
		failing(server, "/weshop/user/WsReceiverList", () -> cart.findViewById(R.id.cart_receiver).performClick());
		// Changing the amount asks the freight endpoint first, then the amount endpoint, so each
		// failure is tested in turn.
		failing(server, "/weshop/order/WsOrderCartYunfeiCalculator", () -> ((EditText) row(cart, 1).findViewById(R.id.item_amount)).setText("2"));
		failing(server, "/weshop/order/WsOrderCartAmount", () -> ((EditText) row(cart, 1).findViewById(R.id.item_amount)).setText("3"));
		coupon(cart, 1);
		failing(server, "/weshop/order/WsOrderCartSubmit", () -> cart.findViewById(R.id.cart_submit).performClick());
		// the coupon dropped after the failed submit is not sent with the next
		coupon(cart, 0);
		// After choosing position 0 (no coupon), the order created by the next submit has a
		// discount of 0.
		assertEquals(0, order(server, WeShopPayActivity.getTids(submit(cart))).getDouble("discount"), 0.001);
	}

	@Test
	public void twoSellersFreightsAddUpAndARecycledAmountRowChangesOnlyItsItem() throws Exception {
		StubServer server = TestSupport.server();
		StubServer.Endpoint carts = server.endpoint("/weshop/order/WsOrderCart");
		StubServer.Endpoint freights = server.endpoint("/weshop/order/WsOrderCartYunfeiCalculator");
		// a second seller with a tea pot, whose freight is 4
		server.on("/weshop/order/WsOrderCart", r -> {
			// Extends the normal answer with a second seller group instead of replacing it, so the
			// first group stays as the server built it.
			JSONObject answer = (JSONObject) carts.handle(r);
			answer.getJSONArray("groups").put(new JSONObject(
					"{sellerId: 9, shopName: 'Clay Pots', items: [{skuId: '901', name: 'Tea pot', price: 30, count: 1, stock: 5}]}"));
			return answer;
		});
		server.on("/weshop/order/WsOrderCartYunfeiCalculator", r -> {
			JSONObject answer = (JSONObject) freights.handle(r);
			answer.getJSONArray("entries").put(new JSONObject("{sellerId: 9, detail: {code: 1, price: {amount: '4.00'}}}"));
			return answer;
		});
		try {
			BaseActivity cart = ListsTest.open("Buy now: Tea cup");
			// Four rows: a header and an item for each of the two sellers.
			TestSupport.waitFor(() -> WeShopOrderCartView.getAdapter(view(cart)).getCount() == 4);
			ListView list = (ListView) cart.findViewById(R.id.cart_list);
			// Position 3 (the tea pot) is bound onto the view built for position 1, so its amount
			// field must now change only the pot.
			View recycled = list.getAdapter().getView(3, row(cart, 1), list);
			((EditText) recycled.findViewById(R.id.item_amount)).setText("2");
			// Cup 12.50 plus 2 pots × 30 = 72.50, no freight yet.
			assertEquals("¥72.50", text(cart, R.id.cart_total));
			// Zhejiang: 6 for the cup, and 4 for the pot
			addReceiver(cart, cart, 0, "Ned");
			// 72.50 plus 6 for the cup and 4 for the pot gives 82.50.
			waitForTotal(cart, "¥82.50");
		} finally {
			server.on("/weshop/order/WsOrderCart", carts);
			server.on("/weshop/order/WsOrderCartYunfeiCalculator", freights);
		}
	}

	@Test
	public void buyNowShowsTheItemAndItsAmountChangesTheTotal() throws Exception {
		BaseActivity cart = openCart();
		View item = row(cart, 1);
		assertEquals("Spring Tea House", ((TextView) row(cart, 0).findViewById(R.id.title)).getText().toString());
		assertEquals("Tea cup", ((TextView) item.findViewById(R.id.item_name)).getText().toString());
		assertEquals("¥12.50", ((TextView) item.findViewById(R.id.item_price)).getText().toString());
		EditText amount = (EditText) item.findViewById(R.id.item_amount);
		assertEquals("1", amount.getText().toString());
		assertEquals("¥12.50", text(cart, R.id.cart_total));
		amount.setText("3");
		// 3 × 12.50 = 37.50.
		assertEquals("¥37.50", text(cart, R.id.cart_total));
		// the stock is 5
		amount.setText("9");
		// 9 is above the stock of 5, so the field is reset to 5 and the total becomes 5 × 12.50 =
		// 62.50.
		assertEquals("5", amount.getText().toString());
		assertEquals("¥62.50", text(cart, R.id.cart_total));
	}

	@Test
	public void buyNowFromTheShopsItemShowsItInTheCartAndItsSubmitIsAnOrderOfThatShop() throws Exception {
		StubServer server = TestSupport.server();
		WeShopDetailPageView item = ShopTest.item(1);
		// A session for "kit" is made on the server and its login string is set straight into
		// ServerConfig.
		ServerConfig.loginString = server.newSession("kit").loginStr;
		item.findViewById(R.id.wd_buy).performClick();
		// The first tap on buy only expands the count panel; the second, after setting 2, starts
		// the cart.
		TestSupport.waitFor(() -> !WeShopDetailPageView.isCollapsed(item));
		MyRange.getEditText(WeShopDetailPageView.getCountView(item)).setText("2");
		item.findViewById(R.id.wd_buy).performClick();
		BaseActivity cart = Robolectric.buildActivity(BaseActivity.class, ShopTest.started(WeShopDetailPageView.getActivity(item))).setup().get();
		TestSupport.waitFor(() -> WeShopOrderCartView.getAdapter(view(cart)).getCount() == 2);
		assertEquals("Spring Tea House", ((TextView) row(cart, 0).findViewById(R.id.title)).getText().toString());
		assertEquals("Oolong tea no. 2", ((TextView) row(cart, 1).findViewById(R.id.item_name)).getText().toString());
		assertEquals("2", ((EditText) row(cart, 1).findViewById(R.id.item_amount)).getText().toString());
		// 2 × 22.00 = 44.00 before any freight.
		assertEquals("¥44.00", text(cart, R.id.cart_total));
		addReceiver(cart, cart, 0, "Kit");
		JSONObject order = order(server, WeShopPayActivity.getTid(submit(cart)));
		assertEquals("Spring Tea House", order.getString("shop"));
		// The seed order created from the shop's item must carry status 6.
		assertEquals(6, order.getInt("status"));
		assertEquals("Oolong tea no. 2", order.getJSONArray("items").getJSONObject(0).getString("name"));
	}

	@Test
	public void receiverFirstAddedThenPickedAndFreightFollowsItsProvince() throws Exception {
		BaseActivity cart = openCart();
		// The hint is visible until a receiver is chosen.
		assertEquals(View.VISIBLE, cart.findViewById(R.id.cart_receiver_hint).getVisibility());
		addReceiver(cart, cart, 0, "Fay");
		assertEquals("Receiver: Fay  13700000003", text(cart, R.id.cart_receiver_name));
		// Zhejiang: 6 for the first kg
		waitForTotal(cart, "¥18.50");
		cart.findViewById(R.id.cart_receiver).performClick();
		BaseActivity list = AddressTest.next(cart);
		assertEquals(1, WeShopReceiverAddressMgtView.getReceiverList(AddressTest.list(list)).items.size());
		addReceiver(cart, list, 1, "Gus");
		TestSupport.waitFor(() -> WeShopReceiverAddressMgtView.getReceiverList(AddressTest.list(list)).items.size() == 2);
		// Tapping the name picks Gus and finishes the list with him as the result.
		AddressTest.row(list, 1).findViewById(R.id.receiver_row_name).performClick();
		AddressTest.back(list, cart);
		assertEquals("Receiver: Gus  13700000003", text(cart, R.id.cart_receiver_name));
		// Guangdong: 10 for the first kg
		waitForTotal(cart, "¥22.50");
		// the freight follows the amount: 4 cups are 1.6 kg (10 + 4), then 2 cups 0.8 kg (10)
		((EditText) row(cart, 1).findViewById(R.id.item_amount)).setText("4");
		// 4 cups: 50.00 + 10 + 4 = 64.00; 2 cups: 25.00 + 10 = 35.00.
		waitForTotal(cart, "¥64.00");
		((EditText) row(cart, 1).findViewById(R.id.item_amount)).setText("2");
		waitForTotal(cart, "¥35.00");
	}

	@Test
	public void aCouponLowersTheTotalAndTheNoteGoesWithTheSubmit() throws Exception {
		StubServer server = TestSupport.server();
		BaseActivity cart = openCart();
		addReceiver(cart, cart, 0, "Hal");
		waitForTotal(cart, "¥18.50");
		row(cart, 0).findViewById(R.id.cart_extra_list).performClick();
		ListView coupons = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.cart_coupon_list);
		// none, and "2 off"; "5 off from 20" is not offered on one ¥12.50 cup
		assertEquals(2, coupons.getAdapter().getCount());
		assertEquals("2 off", ((TextView) coupons.getAdapter().getView(1, null, coupons).findViewById(R.id.weshop_comment_item_vip)).getText().toString());
		coupons.performItemClick(null, 1, 1);
		// 18.50 − 2 = 16.50.
		assertEquals("¥16.50", text(cart, R.id.cart_total));
		((EditText) ((ViewGroup) cart.findViewById(R.id.cart_notes)).getChildAt(0)).setText("Gift wrap, please");
		JSONObject order = order(server, WeShopPayActivity.getTids(submit(cart)));
		assertEquals("Gift wrap, please", order.getString("note"));
		// The order stores the discount and the payable amount the cart showed.
		assertEquals(2, order.getDouble("discount"), 0.001);
		assertEquals(16.5, order.getDouble("payable"), 0.001);
	}

	@Test
	public void submitNeedsAReceiverThenCreatesTheOrderAndOpensPayment() throws Exception {
		StubServer server = TestSupport.server();
		BaseActivity cart = openCart();
		cart.findViewById(R.id.cart_submit).performClick();
		TestSupport.waitFor(() -> TestSupport.alert() != null);
		// With no receiver, submitting shows an alert and starts nothing.
		assertEquals("请填写收货地址！", shadowOf(TestSupport.alert()).getMessage().toString());
		TestSupport.alert().dismiss();
		addReceiver(cart, cart, 0, "Ida");
		WeShopPayActivity pay = submit(cart);
		JSONObject order = order(server, WeShopPayActivity.getTid(pay));
		assertEquals(server.sessions.get(ServerConfig.loginString).user, order.getString("user"));
		assertEquals("Tea cup", order.getJSONArray("items").getJSONObject(0).getString("name"));
		assertEquals(18.5, order.getDouble("payable"), 0.001);
		// A new order starts unpaid, and the cart finishes with result code 10009.
		assertFalse(order.getBoolean("paid"));
		assertEquals(10009, shadowOf(cart).getResultCode());
	}

	static WeShopPayActivity payScreen(StubServer server) throws Exception {
		BaseActivity cart = openCart();
		addReceiver(cart, cart, 0, "Jo");
		return submit(cart);
	}

	@Test
	public void unpaidStaysUnpaidAndLeavingEndsOnTheFinishPage() throws Exception {
		StubServer server = TestSupport.server();
		WeShopPayActivity pay = payScreen(server);
		pay.findViewById(R.id.pay_now).performClick();
		TestSupport.waitFor(() -> TestSupport.alert() != null);
		// With PayService not answering paid, paying now shows the alpay_error_6001 message.
		assertEquals(pay.getString(R.string.alpay_error_6001), shadowOf(TestSupport.alert()).getMessage().toString());
		TestSupport.alert().dismiss();
		// the check failing on the server answers not paid as well
		StubServer.Endpoint check = down(server, "/weshop/order/WsOrderPayCheck");
		try {
			pay.findViewById(R.id.pay_done).performClick();
			// Counted after the click on pay_done and before the confirmation is pressed, so only
			// the check's toast counts.
			int shown = ShadowToast.shownToastCount();
			press(TestSupport.alert(), DialogInterface.BUTTON_POSITIVE);
			TestSupport.waitFor(() -> ShadowToast.shownToastCount() > shown);
		} finally {
			server.on("/weshop/order/WsOrderPayCheck", check);
		}
		pay.findViewById(R.id.pay_done).performClick();
		int toasts = ShadowToast.shownToastCount();
		press(TestSupport.alert(), DialogInterface.BUTTON_POSITIVE);
		TestSupport.waitFor(() -> ShadowToast.shownToastCount() > toasts);
		// The check answers not paid, and the server order stays unpaid.
		assertEquals(pay.getString(R.string.pay_not_paid), ShadowToast.getTextOfLatestToast());
		assertFalse(order(server, WeShopPayActivity.getTid(pay)).getBoolean("paid"));
		pay.findViewById(R.id.pay_leave).performClick();
		// Confirming leave finishes the pay screen and starts the finish page with buyok false.
		press(TestSupport.alert(), DialogInterface.BUTTON_POSITIVE);
		assertTrue(pay.isFinishing());
		assertFinish(pay, false);
	}

	static void assertFinish(WeShopPayActivity pay, boolean buyok) throws Exception {
		ShadowActivity.IntentForResult started = shadowOf(pay).getNextStartedActivityForResult();
		// The finish page is started for a result with an ActionItem of type 200003.
		assertEquals(200003, ((ActionItem) started.intent.getSerializableExtra("ActionItem")).type);
		// The default is the opposite of the expected value, so a missing buyok extra fails the
		// check.
		assertEquals(buyok, started.intent.getBooleanExtra("buyok", !buyok));
		BaseActivity finish = Robolectric.buildActivity(BaseActivity.class, started.intent).setup().get();
		assertEquals(pay.getString(buyok ? R.string.finish_paid : R.string.finish_unpaid), text(finish, R.id.finish_message));
	}

	@Test
	public void whenTheBillingStandInAnswersPaidTheOrderEndsPaid() throws Exception {
		StubServer server = TestSupport.server();
		WeShopPayActivity pay = payScreen(server);
		// Switched off again in finally so later tests see unpaid answers.
		PayService.answerPaid(true);
		try {
			pay.findViewById(R.id.pay_now).performClick();
			TestSupport.waitFor(() -> pay.isFinishing());
		} finally {
			PayService.answerPaid(false);
		}
		assertTrue(order(server, WeShopPayActivity.getTid(pay)).getBoolean("paid"));
		// A paid order finishes the pay screen with result code 1, then the finish page says paid.
		assertEquals(1, shadowOf(pay).getResultCode());
		assertFinish(pay, true);
	}

	@Test
	public void orderFormSetsTheAmountFollowsCouponAndPromotionAndLaunchesItsAction() throws Exception {
		BaseActivity form = ListsTest.open("Order form: Green tea");
		// One green tea at 36.00 gives 36.00.
		TestSupport.waitFor(() -> text(form, R.id.submit_total).equals("¥36.00"));
		form.findViewById(R.id.submit_quantity).performClick();
		android.app.Dialog dialog = ShadowDialog.getLatestDialog();
		// a pasted number past five digits is cut, then kept to the stock of 20
		((EditText) dialog.findViewById(R.id.range_value)).setText("123456789012");
		// Twelve digits are cut to five (12345), which the stock of 20 then lowers to 20.
		assertEquals("20", ((EditText) dialog.findViewById(R.id.range_value)).getText().toString());
		((EditText) dialog.findViewById(R.id.range_value)).setText("1");
		dialog.findViewById(R.id.range_plus).performClick();
		assertEquals("2", ((EditText) dialog.findViewById(R.id.range_value)).getText().toString());
		dialog.findViewById(R.id.range_ok).performClick();
		assertEquals("Amount: 2", text(form, R.id.submit_quantity));
		// 3 off for two or more
		TestSupport.waitFor(() -> text(form, R.id.submit_total).equals("¥69.00"));
		ListView coupons = (ListView) form.findViewById(R.id.submit_coupons);
		assertEquals(3, coupons.getAdapter().getCount());
		// and 5 off from 20
		coupons.performItemClick(null, 1, 1);
		// The second coupon takes 5 more: 69 − 5 = 64.00.
		TestSupport.waitFor(() -> text(form, R.id.submit_total).equals("¥64.00"));
		// a new amount keeps the chosen coupon
		form.findViewById(R.id.submit_quantity).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.range_plus).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.range_ok).performClick();
		// 3 × 36 − 3 − 5 = 100.00, with the coupon still chosen.
		TestSupport.waitFor(() -> text(form, R.id.submit_total).equals("¥100.00"));
		form.findViewById(R.id.submit_button).performClick();
		ActionItem buy = ListsTest.opened(form);
		assertEquals(230, buy.type);
		// Submitting launches an action of type 230 whose parameters end with the sku and the
		// count of 3.
		assertTrue(buy.actionParam.endsWith("&SkuID=502&BuyCount=3"));
		// the figures failing on the server are shown
		failing(TestSupport.server(), "/weshop/order/WsOrderSubmitInfo", () -> coupons.performItemClick(null, 0, 0));
	}

	static String message() {
		// Empty when no alert is open, so waitFor can compare without a null check.
		return TestSupport.alert() == null ? "" : shadowOf(TestSupport.alert()).getMessage().toString();
	}

	@Test
	public void otherWaysToPayAnswerUnpaidUnlessTheStandInAnswersPaid() throws Exception {
		StubServer server = TestSupport.server();
		WeShopPayActivity pay = payScreen(server);
		pay.findViewById(R.id.pay_other).performClick();
		Intent ways = shadowOf(pay).getNextStartedActivityForResult().intent;
		PaylistActivity list = Robolectric.buildActivity(PaylistActivity.class, ways).setup().get();
		list.findViewById(R.id.paylist_app).performClick();
		// Paying through the app option without a paid answer shows the same message as paying now
		// on the pay screen.
		TestSupport.waitFor(() -> message().equals(list.getString(R.string.alpay_error_6001)));
		TestSupport.alert().dismiss();
		list.findViewById(R.id.paylist_plugin).performClick();
		TestSupport.waitFor(() -> message().equals(list.getString(R.string.pay_points_failed)));
		// The negative button on the points failure alert closes the list of ways to pay.
		press(TestSupport.alert(), DialogInterface.BUTTON_NEGATIVE);
		assertTrue(list.isFinishing());
		assertFalse(order(server, WeShopPayActivity.getTid(pay)).getBoolean("paid"));
		PaylistActivity again = Robolectric.buildActivity(PaylistActivity.class, ways).setup().get();
		PayService.answerPaid(true);
		try {
			again.findViewById(R.id.paylist_app).performClick();
			TestSupport.waitFor(() -> again.isFinishing());
		} finally {
			PayService.answerPaid(false);
		}
		// With a paid answer the list finishes with its resultOk code and the order becomes paid.
		assertEquals(again.resultCodes.resultOk, shadowOf(again).getResultCode());
		assertTrue(order(server, WeShopPayActivity.getTid(pay)).getBoolean("paid"));
		// the server has no unpaid order to pay now: the loading closes and a toast says so
		PaylistActivity paid = Robolectric.buildActivity(PaylistActivity.class, ways).setup().get();
		paid.findViewById(R.id.paylist_app).performClick();
		TestSupport.waitFor(() -> paid.getString(R.string.pay_abnormal).equals(ShadowToast.getTextOfLatestToast()));
		// For an order already paid the server offers nothing to pay: a toast tells so and the
		// loading dialog is closed.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void basketAmountsAndDeletesGoToTheServerAndTheCheckedTotalFollows() throws Exception {
		BaseActivity page = ListsTest.open("My basket");
		ListView list = (ListView) page.findViewById(R.id.basket_list);
		TestSupport.waitFor(() -> list.getAdapter().getCount() == 2);
		// Both rows checked: 61.00 in all.
		assertEquals("¥61.00", text(page, R.id.basket_sum));
		list.getAdapter().getView(0, null, list).findViewById(R.id.basket_plus).performClick();
		// Plus on row 0 adds one 12.50, giving 73.50.
		TestSupport.waitFor(() -> text(page, R.id.basket_sum).equals("¥73.50"));
		list.getAdapter().getView(1, null, list).findViewById(R.id.basket_delete).performClick();
		TestSupport.waitFor(() -> list.getAdapter().getCount() == 1);
		// Deleting row 1 leaves row 0, now 3 × 12.50 = 37.50.
		assertEquals("¥37.50", text(page, R.id.basket_sum));
		list.getAdapter().getView(0, null, list).findViewById(R.id.basket_check).performClick();
		// Unchecking the only row drops it from the sum, which becomes 0.00.
		assertEquals("¥0.00", text(page, R.id.basket_sum));
	}
}
