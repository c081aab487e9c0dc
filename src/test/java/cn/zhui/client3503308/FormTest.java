/*
 * Exercises server-defined forms rendered by ActionView inside BaseActivity. openForm taps the
 * third home menu row and keeps the ActivityController in page so a test can recreate the
 * activity. ready then waits until the layout is ready and the second spinner has options. views
 * and collect walk the form's view tree, parents before children, so the indexes used in the tests
 * follow tree order. submit presses Send and returns the JSON body the server recorded. Several
 * tests edit the server's seed JSON and restore it in finally blocks.
 */
package cn.zhui.client3503308;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import cn.zhui.client3503308.view.ActionView;
import stubs.FormEndpoints;
import stubs.StubServer;

/** Server-defined forms, opened from the home menu against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FormTest {
	/**
	 * A controller rather than the activity, so recreate can run and form can read the new
	 * activity through page.get afterward.
	 */
	private ActivityController<BaseActivity> page;

	/** Starts the app, taps the form's menu row and opens the page it asks for. */
	private BaseActivity openForm() throws Exception {
		TestSupport.server();
		main home = TestSupport.startMain();
		ListView menu = home.findViewById(R.id.main_menu);
		// More than three rows guarantees that index 2 exists before it is clicked.
		TestSupport.waitFor(() -> menu.getCount() > 3);
		menu.getAdapter().getView(2, null, menu).performClick();
		TestSupport.waitFor(() -> shadowOf(home).peekNextStartedActivityForResult() != null);
		page = Robolectric.buildActivity(BaseActivity.class, shadowOf(home).getNextStartedActivityForResult().intent).setup();
		return ready();
	}

	private BaseActivity ready() throws Exception {
		// The second spinner's options arrive separately from the layout, so both must be in place
		// before a test reads or fills the form.
		TestSupport.waitFor(() -> ActionView.isLayoutReady(form()) && views(Spinner.class).get(1).getCount() > 0);
		return page.get();
	}

	private ActionView form() {
		// Goes through the controller each time, so after a recreate it finds the new form.
		return (ActionView) ((ViewGroup) page.get().findViewById(R.id.base_container)).getChildAt(0);
	}

	private <T extends View> List<T> views(Class<T> type) {
		List<T> found = new ArrayList<T>();
		collect(form(), type, found);
		return found;
	}

	private static <T extends View> void collect(View v, Class<T> type, List<T> found) {
		// Each view is added before its children, so the order of found views is the tree order
		// the tests index into.
		if (type.isInstance(v))
			found.add(type.cast(v));
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), type, found);
	}

	private Button button(String text) {
		for (Button b : views(Button.class))
			if (b.getText().toString().equals(text))
				return b;
		throw new AssertionError("no button " + text);
	}

	private JSONObject submit() throws Exception {
		// The size before the click is the index where this submit's body lands.
		int before = FormEndpoints.submitted.size();
		button("Send").performClick();
		// An empty EditText list means the form has been replaced by the result view.
		TestSupport.waitFor(() -> FormEndpoints.submitted.size() > before && views(EditText.class).isEmpty());
		return FormEndpoints.submitted.get(before);
	}

	@Test
	public void opensTheFormFromTheMenu() throws Exception {
		BaseActivity activity = openForm();
		assertEquals("Service request", ((TextView) activity.findViewById(R.id.base_title)).getText().toString());
		assertEquals(3, views(EditText.class).size());
		assertEquals(2, views(Spinner.class).size());
		assertEquals(3, views(CheckBox.class).size());
		button("Take photo");
		button("Choose file");
		// The third field starts out holding 1.
		assertEquals("1", views(EditText.class).get(2).getText().toString());
	}

	@Test
	public void submitsTheValuesAndShowsTheResult() throws Exception {
		openForm();
		views(EditText.class).get(0).setText("Ann");
		// Box 1 is checked and then unchecked, so topics must hold only the values of boxes 0 and
		// 2, each followed by a comma: 1,3,.
		views(CheckBox.class).get(0).setChecked(true);
		views(CheckBox.class).get(2).setChecked(true);
		views(CheckBox.class).get(1).setChecked(true);
		views(CheckBox.class).get(1).setChecked(false);
		// Option 1 of the city spinner sends city 12, while the untouched province spinner still
		// sends 1.
		views(Spinner.class).get(1).setSelection(1);
		JSONObject sent = submit();
		assertEquals("Ann", sent.getString("contact"));
		assertEquals("1,3,", sent.getString("topics"));
		assertEquals("1", sent.getString("province"));
		assertEquals("12", sent.getString("city"));
		// The first TextView after the submit holds the server's receipt.
		assertTrue(views(TextView.class).get(0).getText().toString().startsWith("Received, number"));
	}

	@Test
	public void anEmptyRequiredFieldShowsTheServersMessageWithRetry() throws Exception {
		openForm();
		StubServer server = TestSupport.server();
		// Sending with the name empty brings the server's message back in an alert, and the form
		// stays with its three fields.
		button("Send").performClick();
		TestSupport.waitFor(() -> TestSupport.alert() != null);
		AlertDialog dialog = TestSupport.alert();
		assertEquals("Please fill in: Your name", shadowOf(dialog).getMessage().toString());
		assertEquals(3, views(EditText.class).size());
		// The positive button retries: the next logged request carries Submit=1 and is answered by
		// another alert.
		int sent = server.requests.size();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		TestSupport.waitFor(() -> TestSupport.alert() != null && TestSupport.alert() != dialog);
		assertTrue(server.requests.get(sent).contains("Submit=1"));
	}

	@Test
	public void anUnknownFormShowsTheServersMessage() throws Exception {
		TestSupport.server();
		main home = TestSupport.startMain();
		TestSupport.waitFor(() -> main.getContent(home) != null);
		unnamed.ActionItem item = new unnamed.ActionItem();
		// Type 30 with actionId 99 asks for a form the server does not have, so launch shows the
		// server's message and starts no activity.
		item.type = 30;
		item.actionId = 99;
		unnamed.ActionLauncher.launch(home, item, null);
		TestSupport.waitFor(() -> TestSupport.alert() != null
				&& "No such form".equals(String.valueOf(shadowOf(TestSupport.alert()).getMessage())));
		assertEquals(null, shadowOf(home).peekNextStartedActivityForResult());
	}

	@Test
	public void aParentOptionReloadsTheDependentSpinner() throws Exception {
		StubServer server = TestSupport.server();
		// A province whose value holds a space and an ampersand is added, with one city under it;
		// finally removes both again.
		JSONObject cities = server.seed.getJSONObject("forms").getJSONObject("catalogs").getJSONObject("city");
		JSONArray provinces = items(server).getJSONObject(3).getJSONArray("options");
		provinces.put(new JSONObject().put("value", "East & West").put("text", "Border"));
		cities.put("East & West", new JSONArray().put(new JSONObject().put("value", "31").put("text", "Gate Town")));
		// The real catalog handler is kept, both to delegate to and to restore.
		StubServer.Endpoint catalog = server.endpoint("/action/Catalog");
		CountDownLatch seen = new CountDownLatch(1);
		try {
			openForm();
			assertEquals(2, views(Spinner.class).get(1).getCount());
			// the answer waits until the main thread, free meanwhile, has seen the request go
			server.on("/action/Catalog", r -> seen.await(3, TimeUnit.SECONDS) ? catalog.handle(r) : StubServer.fail("Too late"));
			views(Spinner.class).get(0).setSelection(1);
			// Selecting province 2 must send CataValue=2, and only after that request is seen is
			// the latch released.
			TestSupport.waitFor(() -> server.requests.get(server.requests.size() - 1).contains("CataValue=2"));
			seen.countDown();
			// The city spinner then holds 3 options, loaded from the city catalog.
			TestSupport.waitFor(() -> views(Spinner.class).get(1).getCount() == 3);
			assertTrue(server.requests.get(server.requests.size() - 1).contains("CataLogID=city"));
			// a value with reserved characters reaches the server as it is
			views(Spinner.class).get(0).setSelection(2);
			// A single option means the lookup matched the whole East & West key.
			TestSupport.waitFor(() -> views(Spinner.class).get(1).getCount() == 1);
		} finally {
			server.on("/action/Catalog", catalog);
			provinces.remove(2);
			cities.remove("East & West");
		}
	}

	/** The service request form's items on the stand-in. */
	private static JSONArray items(StubServer server) throws Exception {
		return server.seed.getJSONObject("forms").getJSONObject("forms").getJSONObject("1").getJSONArray("formItems");
	}

	@Test
	public void checkedOptionsAreKeptForEachListAndEachValue() throws Exception {
		// a second list of the same options, with 11 beside 1
		JSONArray items = items(TestSupport.server());
		// Index 5 is the topics check list, and its new option 11 is appended after the existing
		// three.
		items.getJSONObject(5).getJSONArray("options").put(new JSONObject().put("value", "11").put("text", "Other"));
		items.put(new JSONObject(items.getJSONObject(5).toString()).put("name", "ways"));
		try {
			openForm();
			views(EditText.class).get(0).setText("Di");
			List<CheckBox> boxes = views(CheckBox.class);
			// Boxes 0 to 3 belong to topics and 4 to 7 to ways; checking 3, 0, 4 and 7 and then
			// unchecking 4 leaves topics as 11,1, in click order and ways as 11,.
			for (int i : new int[] { 3, 0, 4, 7 })
				boxes.get(i).setChecked(true);
			boxes.get(4).setChecked(false);
			JSONObject sent = submit();
			assertEquals("11,1,", sent.getString("topics"));
			assertEquals("11,", sent.getString("ways"));
		} finally {
			// The additions are undone in reverse order, so the seed ends up as it was.
			items.remove(items.length() - 1);
			items.getJSONObject(5).getJSONArray("options").remove(3);
		}
	}

	@Test
	public void aPhotoOrAFileGoesWithTheSubmit() throws Exception {
		BaseActivity activity = openForm();
		// External storage is reported as mounted before the photo and file steps run.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowActivity shadow = shadowOf(activity);
		views(EditText.class).get(0).setText("Bo");
		button("Take photo").performClick();
		Intent camera = shadow.getNextStartedActivityForResult().intent;
		assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
		// Returning RESULT_OK with no data shows the photo preview; Remove hides it again, so the
		// photo is later sent as an empty string.
		shadow.receiveResult(camera, Activity.RESULT_OK, null);
		View preview = ActionView.getPhotoViews(form()).previewLayout;
		assertEquals(View.VISIBLE, preview.getVisibility());
		button("Remove").performClick();
		assertEquals(View.GONE, preview.getVisibility());
		// The file is written to external storage so FileListActivity can list it, and its row is
		// then found by name.
		File doc = new File(Environment.getExternalStorageDirectory(), "report.txt");
		Files.write(doc.toPath(), "broken lid".getBytes());
		button("Choose file").performClick();
		Intent choose = shadow.getNextStartedActivityForResult().intent;
		FileListActivity picker = Robolectric.buildActivity(FileListActivity.class, choose).setup().get();
		int row = 0;
		while (!picker.getListAdapter().getItem(row).equals("report.txt"))
			row++;
		shadowOf(picker.getListView()).performItemClick(row);
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		// The picker's result intent is handed back as the result of the choose request.
		shadow.receiveResult(choose, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
		JSONObject sent = submit();
		assertEquals("", sent.getString("photo"));
		assertEquals("report.txt", sent.getString("fileName"));
		// The file is sent as Base64 of its bytes, with its name in a field of its own.
		assertEquals("broken lid", new String(Base64.getDecoder().decode(sent.getString("file"))));
	}

	@Test
	public void aRecreatedScreenKeepsTheHalfFilledForm() throws Exception {
		openForm();
		views(EditText.class).get(0).setText("Cy");
		// Province 1 loads three cities before city 2 is picked, so there is a chosen city to
		// restore.
		views(Spinner.class).get(0).setSelection(1);
		TestSupport.waitFor(() -> views(Spinner.class).get(1).getCount() == 3);
		views(Spinner.class).get(1).setSelection(2);
		// recreate makes a new activity through the controller, and ready waits for its rebuilt
		// form.
		page.recreate();
		ready();
		assertEquals("Cy", views(EditText.class).get(0).getText().toString());
		assertEquals(1, views(Spinner.class).get(0).getSelectedItemPosition());
		// the city comes back once its options for the province have loaded
		TestSupport.waitFor(() -> views(Spinner.class).get(1).getCount() == 3);
		assertEquals(2, views(Spinner.class).get(1).getSelectedItemPosition());
	}
}
