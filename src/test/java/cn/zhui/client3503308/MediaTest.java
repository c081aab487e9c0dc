/*
 * Robolectric tests for the image dialog and viewer, media player, album pager, photo picker, post
 * and person pages, shake page and in-app web page. Most tests reach their screen through tap or
 * open, which start the app on the StubServer, tap a home menu row and build the started activity.
 * Checks then read views, the StubServer's request log (through requests) or its seed JSON. Tests
 * that force a failure edit the seed or swap an endpoint, then restore it in a finally block so
 * that later tests see the original data.
 */
package cn.zhui.client3503308;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.zhui.client3503308.view.CShakeView;
import cn.zhui.client3503308.view.InnerWebView;
import cn.zhui.client3503308.view.PersonDetailPageView;
import cn.zhui.client3503308.view.WeShopAlbumView;
import cn.zhui.client3503308.view.WeiboDetailPageView;
import stubs.StubServer;
import unnamed.ActionItem;
import unnamed.AlbumPhoto;
import unnamed.InnerItem;
import unnamed.WeiboComment;

/** The image viewer, media player, albums, post and person pages, shake and the in-app web page. */
@RunWith(RobolectricTestRunner.class)
public class MediaTest {
	/**
	 * Set by tap, or directly in the album test; requests reads it, so that helper works only
	 * after one of those has run.
	 */
	private StubServer server;

	/** Starts the app and taps the home menu's row with the title; the intent it starts. */
	private Intent tap(String title) throws Exception {
		server = TestSupport.server();
		main home = TestSupport.tapHome(title);
		// The home screen starts its target asynchronously, so the test waits until some start is
		// recorded.
		TestSupport.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
		// A start made for a result is also kept on the for-result record; it is consumed there so
		// only the plain started intent is returned.
		if (shadowOf(home).peekNextStartedActivityForResult() != null)
			shadowOf(home).getNextStartedActivityForResult();
		return shadowOf(home).getNextStartedActivity();
	}

	private BaseActivity open(String title) throws Exception {
		return Robolectric.buildActivity(BaseActivity.class, tap(title)).setup().get();
	}

	private static View page(BaseActivity page) {
		// Each BaseActivity hosts its page as the first child of base_container; callers cast it
		// to the page type they expect.
		return ((ViewGroup) page.findViewById(R.id.base_container)).getChildAt(0);
	}

	/**
	 * Walks depth-first and adds a matching view before its children, so the list follows layout
	 * order; callers rely on this when they take get(0) for the WebView or get(1) for the second
	 * Button.
	 */
	private static <T extends View> List<T> find(View v, Class<T> type, List<T> found) {
		if (type.isInstance(v))
			found.add(type.cast(v));
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				find(((ViewGroup) v).getChildAt(i), type, found);
		return found;
	}

	private static String html(WebView web) {
		// Gives an empty string until something is loaded with loadDataWithBaseURL, so a contains
		// check inside waitFor just stays false instead of throwing.
		return shadowOf(web).getLastLoadDataWithBaseURL() == null ? "" : shadowOf(web).getLastLoadDataWithBaseURL().data;
	}

	/** Waits for the alert whose title or message is the text. */
	private static AlertDialog alert(String text) throws Exception {
		// Alerts put their text in either the title or the message, so both are compared;
		// String.valueOf turns a null title into "null", which matches no expected text.
		TestSupport.waitFor(() -> TestSupport.alert() != null && (text.equals(String.valueOf(shadowOf(TestSupport.alert()).getTitle()))
				|| text.equals(String.valueOf(shadowOf(TestSupport.alert()).getMessage()))));
		return TestSupport.alert();
	}

	private long requests(String part) {
		// Counts each logged request that contains the part anywhere, query string included; tests
		// compare a count taken before an action with the count after it.
		return server.requests.stream().filter(r -> r.contains(part)).count();
	}

	/** The form "Picture card", its picture tapped: the image dialog it opens. */
	private ImageViewDialogActivity imageDialog() throws Exception {
		BaseActivity form = open("Picture card");
		// The picture only gets a click listener once the form has loaded, so the test waits for a
		// clickable ImageView and then taps the first one.
		TestSupport.waitFor(() -> find(page(form), ImageView.class, new ArrayList<>()).stream().anyMatch(View::hasOnClickListeners));
		find(page(form), ImageView.class, new ArrayList<>()).stream().filter(View::hasOnClickListeners).findFirst().get().performClick();
		Intent started = shadowOf(form).getNextStartedActivity();
		assertEquals("pic1", started.getStringExtra("SourceID"));
		return Robolectric.buildActivity(ImageViewDialogActivity.class, started).setup().get();
	}

	@Test
	public void imageDialogOpensTheFullViewer() throws Exception {
		ImageViewDialogActivity dialog = imageDialog();
		dialog.findViewById(R.id.image_dialog_open).performClick();
		Intent viewer = shadowOf(dialog).getNextStartedActivity();
		assertEquals(ImageViewerActivity.class.getName(), viewer.getComponent().getClassName());
		assertEquals("pic1", viewer.getStringExtra("SourceID"));
		// The dialog finishes itself after handing the SourceID to the full viewer.
		assertTrue(dialog.isFinishing());
	}

	@Test
	public void imageViewerLoadsTogglesControlsRefreshesAndGoesHome() throws Exception {
		ImageViewDialogActivity dialog = imageDialog();
		dialog.findViewById(R.id.image_dialog_open).performClick();
		ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class, shadowOf(dialog).getNextStartedActivity()).setup().get();
		WebView web = (WebView) viewer.findViewById(R.id.viewer_web);
		// The page's image path reaches the HTML as an absolute URL on the server's base address.
		TestSupport.waitFor(() -> html(web).contains(server.baseUrl + "/img/pic1.png"));
		assertEquals("Shop front", viewer.getTitle().toString());
		View controls = viewer.findViewById(R.id.viewer_controls);
		// Each tap on the web view toggles the controls, so two taps restore them.
		web.performClick();
		assertEquals(View.GONE, controls.getVisibility());
		web.performClick();
		assertEquals(View.VISIBLE, controls.getVisibility());
		ListView menu = (ListView) viewer.findViewById(R.id.viewer_menu);
		long before = requests("/media/Image");
		// Menu row 1 refreshes the picture, which costs exactly one more /media/Image request; row
		// 0 goes home.
		menu.getAdapter().getView(1, null, menu).performClick();
		TestSupport.waitFor(() -> requests("/media/Image") == before + 1);
		menu.getAdapter().getView(0, null, menu).performClick();
		Intent home = shadowOf(viewer).getNextStartedActivity();
		assertEquals(main.class.getName(), home.getComponent().getClassName());
		// The flags must be exactly this pair, so that an existing home screen is reused rather
		// than stacked.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, home.getFlags());
	}

	@Test
	public void mediaPlayerPlaysPausesSeeksShowsTheTimeAndCloses() throws Exception {
		Intent started = tap("Shop video");
		String url = started.getStringExtra("url");
		assertEquals(server.baseUrl + "/media/clip.mp4", url);
		// Registers a 125000 ms clip (02:05) with no preparation delay for this URL, so the player
		// can prepare and start at once.
		ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(125000, 0));
		MediaPlayerActivity activity = Robolectric.buildActivity(MediaPlayerActivity.class, started).setup().get();
		TestSupport.waitFor(() -> MediaPlayerActivity.getPlayer(activity).isPlaying());
		// Advancing the main looper 5 s moves the shadow player to 5000 ms, which the time label
		// shows as 00:05 / 02:05.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		TextView time = (TextView) activity.findViewById(R.id.media_time);
		TestSupport.waitFor(() -> time.getText().toString().equals("00:05 / 02:05"));
		ImageView play = (ImageView) activity.findViewById(R.id.media_play);
		play.performClick();
		assertFalse(MediaPlayerActivity.getPlayer(activity).isPlaying());
		assertEquals(R.drawable.media_play, shadowOf(play.getDrawable()).getCreatedFromResId());
		SeekBar seek = (SeekBar) activity.findViewById(R.id.media_seek);
		seek.setProgress(40);
		// The key moves the bar one step from 40 to 41; the player then seeks to 41 * 125000 / 100
		// = 51250 ms, so progress is a percentage of the duration.
		seek.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
		assertEquals(41, seek.getProgress());
		TestSupport.waitFor(() -> MediaPlayerActivity.getPlayer(activity).getCurrentPosition() == 51250);
		play.performClick();
		assertTrue(MediaPlayerActivity.getPlayer(activity).isPlaying());
		assertEquals(R.drawable.media_pause, shadowOf(play.getDrawable()).getCreatedFromResId());
		activity.findViewById(R.id.media_close).performClick();
		assertTrue(activity.isFinishing());
	}

	/**
	 * This test builds AlbumActivity directly, so it fetches the server itself instead of going
	 * through tap.
	 */
	@Test
	public void albumPagesThePicturesBySwipe() throws Exception {
		server = TestSupport.server();
		Intent intent = new Intent().putExtra("isExtends", true).putExtra("piclist", new String[] { "/img/a1.png", "/img/a2.png", "/img/a3.png" });
		AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, intent).setup().get();
		ImageView image = (ImageView) album.findViewById(R.id.album_image);
		TextView position = (TextView) album.findViewById(R.id.album_position);
		assertEquals("1/3", position.getText().toString());
		// Left swipes of 200 px step forward and right swipes step back; a left swipe on the last
		// picture stays at 3/3, and a 40 px move is too short to count, so the position runs 2, 3,
		// 3, 2, 2.
		int[] swipes = { -200, -200, -200, 200, 40 };
		String[] shown = { "2/3", "3/3", "3/3", "2/3", "2/3" };
		for (int i = 0; i < swipes.length; i++) {
			image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 100, 0));
			image.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 300 + swipes[i], 100, 0));
			assertEquals(shown[i], position.getText().toString());
		}
		assertEquals(server.baseUrl + "/img/a2.png", image.getTag(R.id.image_url));
	}

	@Test
	public void photoPickerTakesNineRemovesOneAndAddsTheCameraShot() throws Exception {
		// Ten one-byte JPEGs in the public Pictures folder give the picker more pictures than its
		// limit of nine.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		pictures.mkdirs();
		for (int i = 0; i < 10; i++)
			Files.write(new File(pictures, "p" + i + ".jpg").toPath(), new byte[] { 1 });
		BaseActivity page = open("Review photos");
		WeShopAlbumView view = (WeShopAlbumView) page(page);
		GridView grid = (GridView) page.findViewById(R.id.album_grid);
		GridView strip = (GridView) page.findViewById(R.id.album_strip);
		TextView count = (TextView) page.findViewById(R.id.album_count);
		assertEquals("0/9", count.getText().toString());
		// Taps all ten; the count stops at 9/9 and the tenth picture is left unchecked.
		for (int i = 0; i < 10; i++)
			grid.performItemClick(null, i, i);
		assertEquals("9/9", count.getText().toString());
		assertNotNull(strip.getAnimation());
		assertFalse(WeShopAlbumView.getSelection(view).checked.get(9));
		// Tapping a picture in the strip removes it from the selection, which frees one place and
		// clears the grid's check.
		strip.getAdapter().getView(0, null, strip).performClick();
		assertEquals("8/9", count.getText().toString());
		assertFalse(WeShopAlbumView.getSelection(view).checked.get(0));
		page.findViewById(R.id.album_camera).performClick();
		ShadowActivity.IntentForResult camera = shadowOf(page).getNextStartedActivityForResult();
		// The camera is started with request code 50001; an OK result with no data is enough for
		// the page to add the shot.
		assertEquals(50001, camera.requestCode);
		assertEquals("android.media.action.IMAGE_CAPTURE", camera.intent.getAction());
		shadowOf(page).receiveResult(camera.intent, android.app.Activity.RESULT_OK, null);
		assertEquals("9/9", count.getText().toString());
		// The shot takes the freed place, index 8, and is written as camera.jpg under the app's
		// external files folder.
		AlbumPhoto shot = (AlbumPhoto) WeShopAlbumView.getPhotos(view).get(8);
		assertTrue(shot.path.endsWith("/Android/data/" + page.getPackageName() + "/files/camera.jpg"));
	}

	@Test
	public void postShowsItsBodyAndPagesItsReplyTabs() throws Exception {
		BaseActivity page = open("Bakery post");
		WeiboDetailPageView view = (WeiboDetailPageView) page(page);
		WebView web = find(view, WebView.class, new ArrayList<>()).get(0);
		TestSupport.waitFor(() -> html(web).contains("Fresh bread from six"));
		assertEquals("New bakery opens", ((TextView) page.findViewById(R.id.base_title)).getText().toString());
		ListView list = WeiboDetailPageView.getListView(view);
		// The first reply page holds six items; each tap on the last list row loads the next page,
		// giving 11 and then 12.
		TestSupport.waitFor(() -> WeiboDetailPageView.getFirstTabAdapter(view).items.size() == 6);
		for (int size : new int[] { 11, 12 }) {
			list.performItemClick(null, list.getCount() - 1, 0);
			TestSupport.waitFor(() -> WeiboDetailPageView.getFirstTabAdapter(view).items.size() == size);
		}
		assertEquals("Reply 12", ((WeiboComment) WeiboDetailPageView.getFirstTabAdapter(view).items.get(11)).text);
		// The second Button switches to the second reply tab, which gets its own adapter; the
		// first tab keeps its 12 loaded items.
		find(view, android.widget.Button.class, new ArrayList<>()).get(1).performClick();
		TestSupport.waitFor(() -> WeiboDetailPageView.getSecondTabAdapter(view).items.size() == 6);
		assertEquals(WeiboDetailPageView.getSecondTabAdapter(view), list.getAdapter());
		assertEquals(12, WeiboDetailPageView.getFirstTabAdapter(view).items.size());
	}

	@Test
	public void aFailedReplyPageOffersRetryWhichLoadsThePostAgain() throws Exception {
		BaseActivity page = open("Bakery post");
		WeiboDetailPageView view = (WeiboDetailPageView) page(page);
		TestSupport.waitFor(() -> WeiboDetailPageView.getFirstTabAdapter(view) != null && WeiboDetailPageView.getFirstTabAdapter(view).items.size() == 6);
		JSONObject posts = server.seed.getJSONObject("media").getJSONObject("posts");
		// With post w1 taken out of the seed, the next reply page fails with the "This post was
		// removed" alert; the post is put back before the asserts run.
		Object post = posts.remove("w1");
		AlertDialog dialog;
		try {
			ListView list = WeiboDetailPageView.getListView(view);
			list.performItemClick(null, list.getCount() - 1, 0);
			dialog = alert("This post was removed");
		} finally {
			posts.put("w1", post);
		}
		assertEquals("[Retry, Close]", java.util.Arrays.toString(shadowOf(dialog).getItems()));
		long before = requests("/weibo/Detail.aspx?WeiboID=w1&CurrentPage=1");
		// Retry reloads the post from page 1, which is seen as one more page-1 request and the
		// first tab back at six items.
		shadowOf(dialog).clickOnItem(0);
		TestSupport.waitFor(() -> requests("/weibo/Detail.aspx?WeiboID=w1&CurrentPage=1") == before + 1
				&& WeiboDetailPageView.getFirstTabAdapter(view).items.size() == 6);
	}

	@Test
	public void personShowsItsPageAndAnErrorOffersRetryAndClose() throws Exception {
		BaseActivity page = open("Our baker");
		PersonDetailPageView view = (PersonDetailPageView) page(page);
		WebView web = find(view, WebView.class, new ArrayList<>()).get(0);
		TestSupport.waitFor(() -> html(web).contains("Bakes our bread"));
		JSONObject persons = server.seed.getJSONObject("media").getJSONObject("persons");
		JSONObject anna = (JSONObject) persons.remove("p1");
		AlertDialog dialog;
		try {
			// Reloading after p1 is removed makes the page show the "No such person" alert.
			page.pageAction.onReload();
			dialog = alert("No such person");
		} finally {
			// A copy made through toString gets the new html, so anna itself stays unchanged and
			// can be restored at the end.
			persons.put("p1", new JSONObject(anna.toString()).put("html", "<p>Back from holiday.</p>"));
		}
		assertEquals("Close", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		// The positive button retries and loads the changed page; the negative one is labelled
		// Close.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		TestSupport.waitFor(() -> html(web).contains("Back from holiday"));
		persons.put("p1", anna);
	}

	@Test
	public void shakeLoadsAFindWhoseTapOpensItsAction() throws Exception {
		// The accelerometer must be registered before the page opens, because the page looks for
		// it when it starts listening.
		SensorManager sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		BaseActivity page = open("Shake");
		TextView result = (TextView) page.findViewById(R.id.shake_result);
		shake(sensors, accelerometer);
		TestSupport.waitFor(() -> result.getVisibility() == View.VISIBLE);
		result.performClick();
		TestSupport.waitFor(() -> shadowOf(page).peekNextStartedActivityForResult() != null);
		ActionItem opened = (ActionItem) shadowOf(page).getNextStartedActivityForResult().intent.getSerializableExtra("ActionItem");
		JSONArray finds = server.seed.getJSONObject("media").getJSONArray("shake");
		// Finds the seeded find whose title the result shows and checks that the opened ActionItem
		// carries that find's first action.
		for (int i = 0; i < finds.length(); i++)
			if (finds.getJSONObject(i).getString("title").equals(result.getText().toString()))
				assertEquals(finds.getJSONObject(i).getJSONArray("actions").getJSONObject(0).getString("sourceId"), opened.sourceId);
		// The page was opened with an ActionItem of the shake view's type.
		assertEquals(CShakeView.TYPE, ((ActionItem) page.getIntent().getSerializableExtra("ActionItem")).type);
	}

	@Test
	public void aShakeThatFindsNothingShowsTheOneButtonDialog() throws Exception {
		SensorManager sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		BaseActivity page = open("Shake");
		// a gentle movement is no shake
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[] { 1, 2, 9.8f }).build());
		// Taken after the gentle movement, so the later check proves that the one real shake made
		// exactly one request.
		long before = requests("/media/Shake");
		JSONObject media = server.seed.getJSONObject("media");
		Object finds = media.remove("shake");
		// An empty list in place of the finds makes the shake return nothing.
		media.put("shake", new JSONArray());
		AlertDialog dialog;
		try {
			shake(sensors, accelerometer);
			dialog = alert(page.getString(R.string.error_shake));
		} finally {
			media.put("shake", finds);
		}
		assertEquals(before + 1, requests("/media/Shake"));
		// With the positive button hidden, the dialog shows one button, the negative one.
		assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_POSITIVE).getVisibility());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Dismissal is posted to the main looper, so it must idle before the dialog reports that
		// it is hidden.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}

	private static void shake(SensorManager sensors, Sensor accelerometer) {
		// A reading of 25 on the x axis, well above gravity, is what the page takes as a shake.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
				.setValues(new float[] { 25, 4, 9.8f }).build());
	}

	@Test
	public void webPageOpensItsAddressItsActionLinksAndTakesAChosenFile() throws Exception {
		BaseActivity page = open("Shop web page");
		InnerWebView web = (InnerWebView) page(page);
		assertEquals(server.baseUrl + "/media/Web.aspx", shadowOf(web).getLastLoadedUrl());
		// An ordinary http link is not intercepted (false), so the WebView loads it itself.
		assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, server.baseUrl + "/other.html"));
		// An actiongroup: address is intercepted and opens an action page for group 7, with
		// ActionItem source ID "3".
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "actiongroup:7"));
		TestSupport.waitFor(() -> shadowOf(page).peekNextStartedActivityForResult() != null);
		Intent opened = shadowOf(page).getNextStartedActivityForResult().intent;
		assertEquals("3", ((ActionItem) opened.getSerializableExtra("ActionItem")).sourceId);
		assertEquals(7, ((InnerItem) opened.getSerializableExtra("InnerItem")).group.id);
		Uri[][] chosen = new Uri[1][];
		// The callback stores the chosen URIs; the page starts a chooser with request code 1 for
		// the file.
		shadowOf(web).getWebChromeClient().onShowFileChooser(web, uris -> chosen[0] = uris, null);
		ShadowActivity.IntentForResult chooser = shadowOf(page).getNextStartedActivityForResult();
		assertEquals(1, chooser.requestCode);
		Uri file = Uri.parse("file:///sdcard/Pictures/p1.jpg");
		shadowOf(page).receiveResult(chooser.intent, android.app.Activity.RESULT_OK, new Intent().setData(file));
		assertEquals(file, chosen[0][0]);
		// After the chosen file has been delivered, the page clears its pending upload callback.
		assertEquals(null, web.mUploadMessage);
	}

	@Test
	public void aReplyPageThatCannotBeFetchedOffersRetry() throws Exception {
		BaseActivity page = open("Bakery post");
		WeiboDetailPageView view = (WeiboDetailPageView) page(page);
		TestSupport.waitFor(() -> WeiboDetailPageView.getFirstTabAdapter(view) != null && WeiboDetailPageView.getFirstTabAdapter(view).items.size() == 6);
		StubServer.Endpoint old = server.endpoint("/weibo/Detail");
		// The reply endpoint now throws, so the next page request fails; the old endpoint is put
		// back in the finally block.
		server.on("/weibo/Detail", r -> {
			throw new Exception("down");
		});
		try {
			ListView list = WeiboDetailPageView.getListView(view);
			list.performItemClick(null, list.getCount() - 1, 0);
			TestSupport.waitFor(() -> TestSupport.alert() != null);
		} finally {
			server.on("/weibo/Detail", old);
		}
		assertEquals("[Retry, Close]", java.util.Arrays.toString(shadowOf(TestSupport.alert()).getItems()));
	}
}
