/*
 * Robolectric tests for the receiver address list, its editor and detail screens, and the
 * three-level city picker. Each of these screens is a BaseActivity built from the intent that its
 * page started for a result. next builds such a child and records its intent in starts. back then
 * delivers the child's result code and intent to the page that started it, doing by hand the
 * result round trip that Android would do. add and pickRegion chain these steps for the common
 * path, and the failure tests swap StubServer endpoints inside try/finally blocks that put them
 * back.
 */
package cn.zhui.client3503308;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import cn.zhui.client3503308.view.WeShopReceiverAddressMgtView;
import cn.zhui.client3503308.view.WeShopSelectCityView;
import stubs.StubServer;
import unnamed.City;
import unnamed.CityListAdapter;
import unnamed.ReceiverInfo;
import unnamed.ServerConfig;

/** Receiver addresses and the city picker, from the home menu's "My addresses" against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {
	/**
	 * Maps each child built by next to the intent that started it, because receiveResult needs
	 * that intent to match the pending request.
	 */
	private static final Map<Activity, Intent> starts = new HashMap<Activity, Intent>();

	/** The screen that the page started for a result, created. */
	static BaseActivity next(Activity page) throws Exception {
		TestSupport.waitFor(() -> shadowOf(page).peekNextStartedActivityForResult() != null);
		ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
		// Every for-result start in these screens must carry this same request code.
		assertEquals(60234, started.requestCode);
		BaseActivity child = Robolectric.buildActivity(BaseActivity.class, started.intent).setup().get();
		starts.put(child, started.intent);
		return child;
	}

	/** Hands the finished child's result to the page that started it. */
	static void back(Activity child, Activity page) throws Exception {
		assertTrue(child.isFinishing());
		// The child must already be finishing; its result is handed over exactly as the child set
		// it.
		shadowOf(page).receiveResult(starts.get(child), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
		TestSupport.waitFor(() -> true);
	}

	static WeShopReceiverAddressMgtView list(BaseActivity page) {
		// The list's parent is the management view, which holds the loaded receiver list.
		return (WeShopReceiverAddressMgtView) page.findViewById(R.id.receiver_list).getParent();
	}

	static View row(BaseActivity page, int position) {
		ListView list = (ListView) page.findViewById(R.id.receiver_list);
		return list.getAdapter().getView(position, null, list);
	}

	static ReceiverInfo receiver(BaseActivity page, int position) {
		// Reads the receiver from the view's loaded data rather than from the row's texts.
		return (ReceiverInfo) WeShopReceiverAddressMgtView.getReceiverList(list(page)).items.get(position);
	}

	/** Picks the province, then its city, then its district at those positions of each level. */
	static void pickRegion(BaseActivity edit, int province, int city, int district) throws Exception {
		edit.findViewById(R.id.receiver_add_region).performClick();
		BaseActivity provinces = next(edit);
		tapCity(provinces, province);
		BaseActivity cities = next(provinces);
		// Deeper levels are tapped past leading rows, one on cities and two on districts; e.g.
		// pickRegion(edit, 1, 0, 0) taps positions 1, 1 and 2.
		tapCity(cities, 1 + city);
		BaseActivity districts = next(cities);
		tapCity(districts, 2 + district);
		// Results go back innermost first, so each picker level sees its child's choice before it
		// finishes toward the editor.
		back(districts, cities);
		back(cities, provinces);
		back(provinces, edit);
	}

	static void tapCity(BaseActivity picker, int position) {
		ListView list = (ListView) picker.findViewById(R.id.city_list);
		// Builds a fresh row for the position and clicks it, which runs the listener that the
		// adapter set on that row.
		list.getAdapter().getView(position, null, list).performClick();
	}

	static void fill(Activity edit, String street, String name, String mobile, String postcode) {
		((EditText) edit.findViewById(R.id.receiver_add_address)).setText(street);
		((EditText) edit.findViewById(R.id.receiver_add_name)).setText(name);
		((EditText) edit.findViewById(R.id.receiver_add_mobile)).setText(mobile);
		((EditText) edit.findViewById(R.id.receiver_add_postcode)).setText(postcode);
	}

	/** Taps save; waits for the screen to close, a toast or an alert. */
	static void save(Activity edit) throws Exception {
		save(edit, R.id.receiver_add_save);
	}

	static void save(Activity screen, int button) throws Exception {
		int toasts = ShadowToast.shownToastCount();
		screen.findViewById(button).performClick();
		// Stops at whichever happens first: the screen finishes, a new toast appears, or an alert
		// opens.
		TestSupport.waitFor(() -> screen.isFinishing() || ShadowToast.shownToastCount() > toasts || TestSupport.alert() != null);
	}

	/** Adds a receiver in Zhejiang, Hangzhou, Xihu through the editor; the list shows it. */
	static void add(BaseActivity page, String name) throws Exception {
		// Taken before adding, so the wait below knows the list has grown by exactly one.
		int count = WeShopReceiverAddressMgtView.getReceiverList(list(page)).items.size();
		page.findViewById(R.id.receiver_list_add).performClick();
		BaseActivity edit = next(page);
		pickRegion(edit, 0, 0, 0);
		fill(edit, "1 Lake Road", name, "13800000000", "310000");
		save(edit);
		// A new receiver is returned to the list with result code 10003.
		assertEquals(10003, shadowOf(edit).getResultCode());
		back(edit, page);
		TestSupport.waitFor(() -> WeShopReceiverAddressMgtView.getReceiverList(list(page)).items.size() == count + 1);
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void addAnAddressWithItsRegion() throws Exception {
		BaseActivity page = ListsTest.open("My addresses");
		page.findViewById(R.id.receiver_list_add).performClick();
		BaseActivity edit = next(page);
		// Province 1 is Guangdong; its first city and first district give Guangzhou and Tianhe.
		pickRegion(edit, 1, 0, 0);
		assertEquals("Guangdong", text(edit.findViewById(R.id.receiver_add_region), R.id.receiver_add_province));
		assertEquals("Tianhe", text(edit.findViewById(R.id.receiver_add_region), R.id.receiver_add_district));
		fill(edit, "8 Pearl Street", "Ann", "13900000001", "510000");
		save(edit);
		// The editor returns the saved receiver, and the id the server assigned must match the
		// list's first entry and be positive.
		int id = ((ReceiverInfo) shadowOf(edit).getResultIntent().getSerializableExtra("ReceiverInfo")).id;
		back(edit, page);
		TestSupport.waitFor(() -> WeShopReceiverAddressMgtView.getReceiverList(list(page)).items.size() == 1);
		assertEquals(id, receiver(page, 0).id);
		assertTrue(id > 0);
		// The full address joins province, city, district and street with single spaces.
		assertEquals("Guangdong Guangzhou Tianhe 8 Pearl Street", receiver(page, 0).fullAddress);
		assertEquals("Ann", text(row(page, 0), R.id.receiver_row_name));
		assertEquals("13900000001", text(row(page, 0), R.id.receiver_row_phone));
	}

	@Test
	public void missingFieldsAreToldInOrderAndNothingIsSaved() throws Exception {
		StubServer server = TestSupport.server();
		BaseActivity page = ListsTest.open("My addresses");
		page.findViewById(R.id.receiver_list_add).performClick();
		BaseActivity edit = next(page);
		// Toasts expected in order as one more field gets filled on each pass.
		int[] toasts = { R.string.address_region_required, R.string.address_street_required, R.string.address_name_required,
				R.string.address_mobile_required, R.string.address_postcode_required };
		String[] values = { "2 Hill Road", "Bo", "13800000002", "315000" };
		for (int i = 0; i < toasts.length; i++) {
			if (i == 1)
				pickRegion(edit, 0, 1, 0);
			// Pass i fills the street from i = 2, the name from 3 and the mobile from 4, while the
			// region is picked at i = 1; the postcode stays empty, so pass 4 fails on it.
			fill(edit, i > 1 ? values[0] : "", i > 2 ? values[1] : "", i > 3 ? values[2] : "", "");
			save(edit);
			assertEquals(edit.getString(toasts[i]), ShadowToast.getTextOfLatestToast());
		}
		// a mobile number that is not 11 digits: the server's message
		fill(edit, values[0], values[1], "1380000", values[3]);
		save(edit);
		assertEquals("The mobile number must have 11 digits", shadowOf(TestSupport.alert()).getMessage().toString());
		assertFalse(edit.isFinishing());
		String user = server.sessions.get(ServerConfig.loginString).user;
		JSONArray saved = server.seed.getJSONObject("receivers").optJSONArray(user);
		// The user's receivers in the server data must be absent or empty, so none of the attempts
		// saved anything.
		assertEquals(0, saved == null ? 0 : saved.length());
	}

	@Test
	public void editAnAddress() throws Exception {
		BaseActivity page = ListsTest.open("My addresses");
		add(page, "Bob");
		// Tapping the phone opens the detail screen; tapping the name instead picks the receiver,
		// as the later test shows.
		row(page, 0).findViewById(R.id.receiver_row_phone).performClick();
		BaseActivity detail = next(page);
		detail.findViewById(R.id.receiver_detail_modify).performClick();
		BaseActivity edit = next(detail);
		assertEquals("Hangzhou", text(edit.findViewById(R.id.receiver_add_region), R.id.receiver_add_city));
		((EditText) edit.findViewById(R.id.receiver_add_name)).setText("Bobby");
		save(edit);
		// A save from the editor in edit mode returns 10001, not the 10003 of adding.
		assertEquals(10001, shadowOf(edit).getResultCode());
		back(edit, detail);
		// The current list object is kept so the wait can see it replaced by a reload after the
		// detail screen returns.
		Object before = WeShopReceiverAddressMgtView.getReceiverList(list(page));
		back(detail, page);
		TestSupport.waitFor(() -> WeShopReceiverAddressMgtView.getReceiverList(list(page)) != before);
		assertEquals("Bobby", receiver(page, 0).receiverName);
		assertEquals("Bobby", text(row(page, 0), R.id.receiver_row_name));
	}

	@Test
	public void setAnotherAddressAsDefault() throws Exception {
		BaseActivity page = ListsTest.open("My addresses");
		add(page, "Cat");
		add(page, "Dan");
		// The first receiver added is the default and is the only one that shows the badge.
		assertEquals(View.VISIBLE, row(page, 0).findViewById(R.id.receiver_row_default_badge).getVisibility());
		assertEquals(View.GONE, row(page, 1).findViewById(R.id.receiver_row_default_badge).getVisibility());
		row(page, 1).findViewById(R.id.receiver_row_phone).performClick();
		BaseActivity detail = next(page);
		detail.findViewById(R.id.receiver_detail_default).performClick();
		TestSupport.waitFor(() -> detail.isFinishing());
		// Making a receiver the default finishes the detail screen at once with 10003, with no
		// editor in between.
		assertEquals(10003, shadowOf(detail).getResultCode());
		Object before = WeShopReceiverAddressMgtView.getReceiverList(list(page));
		back(detail, page);
		TestSupport.waitFor(() -> WeShopReceiverAddressMgtView.getReceiverList(list(page)) != before);
		assertTrue(receiver(page, 1).isDefault);
		assertFalse(receiver(page, 0).isDefault);
		assertEquals(View.GONE, row(page, 0).findViewById(R.id.receiver_row_default_badge).getVisibility());
		assertEquals(View.VISIBLE, row(page, 1).findViewById(R.id.receiver_row_default_badge).getVisibility());
	}

	@Test
	public void pickAnAddressReturnsIt() throws Exception {
		BaseActivity page = ListsTest.open("My addresses");
		add(page, "Eve");
		row(page, 0).findViewById(R.id.receiver_row_name).performClick();
		// From the list, tapping the name finishes the page with 10002 and the chosen receiver in
		// the result.
		assertTrue(page.isFinishing());
		assertEquals(10002, shadowOf(page).getResultCode());
		assertEquals("Eve", ((ReceiverInfo) shadowOf(page).getResultIntent().getSerializableExtra("ReceiverInfo")).receiverName);
	}

	@Test
	public void failedSavesAreToldAndChangeNothing() throws Exception {
		StubServer server = TestSupport.server();
		BaseActivity page = ListsTest.open("My addresses");
		add(page, "Fay");
		add(page, "Gus");
		StubServer.Endpoint adding = server.endpoint("/weshop/user/WsReceiverAdd");
		StubServer.Endpoint saving = server.endpoint("/weshop/user/WsReceiverSave");
		try {
			server.on("/weshop/user/WsReceiverAdd", r -> { throw new Exception("down"); });
			page.findViewById(R.id.receiver_list_add).performClick();
			BaseActivity edit = next(page);
			pickRegion(edit, 0, 0, 0);
			fill(edit, "3 Rock Road", "Hal", "13800000003", "310000");
			save(edit);
			// With add down, the editor shows an alert whose message contains the HTTP status and
			// stays open.
			assertTrue(shadowOf(TestSupport.alert()).getMessage().toString().contains("500"));
			assertFalse(edit.isFinishing());
			// making Gus the default fails, unsuccessful and then with the server down: told each time, and not default
			row(page, 1).findViewById(R.id.receiver_row_phone).performClick();
			BaseActivity detail = next(page);
			// The endpoint answers an unsuccessful result with the message "Busy", which the
			// detail screen shows as a toast.
			server.on("/weshop/user/WsReceiverSave", r -> StubServer.fail("Busy"));
			save(detail, R.id.receiver_detail_default);
			assertEquals("Busy", ShadowToast.getTextOfLatestToast());
			server.on("/weshop/user/WsReceiverSave", r -> { throw new Exception("down"); });
			save(detail, R.id.receiver_detail_default);
			assertTrue(ShadowToast.getTextOfLatestToast().contains("500"));
			assertFalse(detail.isFinishing());
			detail.findViewById(R.id.receiver_detail_modify).performClick();
			// Opening the editor from the detail screen shows the default box unchecked, so
			// neither failure changed the receiver.
			assertFalse(((CheckBox) next(detail).findViewById(R.id.receiver_add_default)).isChecked());
		} finally {
			server.on("/weshop/user/WsReceiverAdd", adding);
			server.on("/weshop/user/WsReceiverSave", saving);
		}
	}

	@Test
	public void pickerShowsLoadingAndTellsFailures() throws Exception {
		StubServer server = TestSupport.server();
		BaseActivity page = ListsTest.open("My addresses");
		page.findViewById(R.id.receiver_list_add).performClick();
		BaseActivity edit = next(page);
		edit.findViewById(R.id.receiver_add_region).performClick();
		BaseActivity provinces = next(edit);
		WeShopSelectCityView list = (WeShopSelectCityView) provinces.findViewById(R.id.city_list);
		// a place without a name on a recycled row shows no name
		CityListAdapter adapter = (CityListAdapter) list.getAdapter();
		// The view for position 0 is built first so it can be passed back as a recycled row.
		View recycled = adapter.getView(0, null, list);
		// A city with an empty name is added at position 2; binding it onto the recycled row must
		// clear the name left from position 0.
		adapter.cities.add(new City(new JSONObject().put("id", 13).put("name", "")));
		assertEquals("", text(adapter.getView(2, recycled, list), R.id.city_row_city));
		// Removed again so later taps see the list as the server sent it.
		adapter.cities.remove(2);
		StubServer.Endpoint cities = server.endpoint("/weshop/user/WsCityList");
		CountDownLatch slow = new CountDownLatch(1);
		try {
			// the loading dialog shows until a province's cities come
			server.on("/weshop/user/WsCityList", r -> { slow.await(10, TimeUnit.SECONDS); return cities.handle(r); });
			tapCity(provinces, 0);
			TestSupport.waitFor(() -> true);
			assertTrue(WeShopSelectCityView.getProgressDialog(list).isShowing());
			slow.countDown();
			next(provinces);
			// the server down: told on the picker and on the editor
			server.on("/weshop/user/WsCityList", r -> { throw new Exception("down"); });
			tapCity(provinces, 1);
			TestSupport.waitFor(() -> TestSupport.alert() != null);
			// After a failed load the progress dialog is closed and the alert is shown on the
			// picker.
			assertFalse(WeShopSelectCityView.getProgressDialog(list).isShowing());
			TestSupport.alert().dismiss();
			edit.findViewById(R.id.receiver_add_region).performClick();
			TestSupport.waitFor(() -> TestSupport.alert() != null);
			assertTrue(shadowOf(TestSupport.alert()).getMessage().toString().contains("500"));
		} finally {
			// Counting down here as well releases a handler thread that is still blocked if an
			// assertion failed first.
			slow.countDown();
			server.on("/weshop/user/WsCityList", cities);
		}
	}
}
