/*
 * Covers the shop pages. The helpers tap a home menu row, take the screen it started with request
 * code 60234, build it as a BaseActivity and search its decor view for the custom view under test.
 * WeShopShopHomeView, CommodityDetailPageView and WeShopDetailPageView are inspected through
 * static accessors. Searches, reloads and comment posts are awaited by watching for a new list or
 * adapter object. Some tests edit the StubServer seed to change what the next request returns, and
 * ServerConfig.loginString switches between signed out and signed in.
 */
package cn.zhui.client3503308;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Process;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import cn.zhui.client3503308.component.MyRange;
import cn.zhui.client3503308.view.CommodityDetailPageView;
import cn.zhui.client3503308.view.WeShopDetailPageView;
import cn.zhui.client3503308.view.WeShopShopHomeView;
import stubs.StubServer;
import unnamed.ActionItem;
import unnamed.FeedItem;
import unnamed.PersonalCenterItem;
import unnamed.ServerConfig;
import unnamed.ShopItemPair;
import unnamed.ThumbnailItem;

/** The shop: its home and search, a product page, an item's page with its buy panel and comments. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {
	/** The page that the activity starts next for a result (plain starts, request code -1, are passed over). */
	static Intent started(Activity from) throws Exception {
		// A one-element array lets the lambda keep its result, because captured locals must be
		// effectively final.
		ShadowActivity.IntentForResult[] found = { null };
		TestSupport.waitFor(() -> {
			// Each poll drains recorded starts until one carries 60234, and anything before it is
			// consumed. Callers must therefore ask in the order the pages were started.
			for (ShadowActivity.IntentForResult next; found[0] == null
					&& (next = shadowOf(from).getNextStartedActivityForResult()) != null;)
				found[0] = next.requestCode == 60234 ? next : null;
			return found[0] != null;
		});
		return found[0].intent;
	}

	/** Taps the home menu's row with the title and shows the page it opens. */
	static BaseActivity open(String title) throws Exception {
		return Robolectric.buildActivity(BaseActivity.class, fromHome(title)).setup().get();
	}

	/** The page that the home menu's row with the title starts. */
	static Intent fromHome(String title) throws Exception {
		return started(TestSupport.tapHome(title));
	}

	/**
	 * A depth-first, pre-order search that returns the root itself when it matches, else the first
	 * match among its descendants, else null.
	 */
	static <T> T find(View root, Class<T> type) {
		if (type.isInstance(root))
			return type.cast(root);
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			T found = find(((ViewGroup) root).getChildAt(i), type);
			if (found != null)
				return found;
		}
		return null;
	}

	static WeShopShopHomeView shopHome() throws Exception {
		BaseActivity page = open("Tea shop");
		// The shop view appears only after the page content loads, so it is awaited first and its
		// adapter after it.
		TestSupport.waitFor(() -> find(page.getWindow().getDecorView(), WeShopShopHomeView.class) != null);
		WeShopShopHomeView shop = find(page.getWindow().getDecorView(), WeShopShopHomeView.class);
		TestSupport.waitFor(() -> WeShopShopHomeView.getItemAdapter(shop) != null);
		return shop;
	}

	/** The titles of the items the shop's list shows. */
	static String titles(WeShopShopHomeView shop) {
		// Each pair holds two items, and its right side is null for an odd last item. So 25 items
		// give 13 pairs and 25 titles.
		StringBuilder out = new StringBuilder();
		for (Object o : WeShopShopHomeView.getDisplayItems(shop)) {
			ShopItemPair pair = (ShopItemPair) o;
			out.append(pair.left.title).append(';');
			if (pair.right != null)
				out.append(pair.right.title).append(';');
		}
		return out.toString();
	}

	/** Runs the search and waits for the list it shows. */
	static String searched(WeShopShopHomeView shop, Runnable search) throws Exception {
		// The list object from before the search is kept. A different object, together with the
		// progress dialog being hidden, marks the search as done.
		Object before = WeShopShopHomeView.getDisplayItems(shop);
		search.run();
		TestSupport.waitFor(() -> WeShopShopHomeView.getDisplayItems(shop) != before
				&& !WeShopShopHomeView.getProgressDialog(shop).isShowing());
		return titles(shop);
	}

	/** The item's page, opened from the shop's list. */
	static WeShopDetailPageView item(int index) throws Exception {
		WeShopShopHomeView shop = shopHome();
		ListView list = WeShopShopHomeView.getListView(shop);
		// Items sit two to a row: index 4 is the left of row 2, and index 3 would be the right of
		// row 1.
		View row = list.getAdapter().getView(index / 2, null, list);
		row.findViewById(index % 2 == 0 ? R.id.shop_left_row : R.id.shop_right_row).performClick();
		BaseActivity page = Robolectric.buildActivity(BaseActivity.class, started(WeShopShopHomeView.getActivity(shop))).setup().get();
		WeShopDetailPageView detail = find(page.getWindow().getDecorView(), WeShopDetailPageView.class);
		TestSupport.waitFor(() -> WeShopDetailPageView.getShopDetail(detail) != null);
		return detail;
	}

	@Test
	public void shopHomeSearchesPagesFiltersAndOpensAnItem() throws Exception {
		WeShopShopHomeView shop = shopHome();
		assertEquals("Spring Tea House", ((TextView) shop.findViewById(R.id.shop_name)).getText().toString());
		// The first page holds 20 items.
		assertEquals(20, titles(shop).split(";").length);
		// the list's end loads page 2, which is appended
		ListView list = WeShopShopHomeView.getListView(shop);
		String all = searched(shop, () -> list.setSelection(list.getAdapter().getCount() - 1));
		assertEquals(25, all.split(";").length);
		assertTrue(all.startsWith("Black tea no. 1;"));
		EditText input = WeShopShopHomeView.getSearchInput(shop);
		input.performClick();
		// the window's focus, which Robolectric keeps apart
		shadowOf(WeShopShopHomeView.getActivity(shop)).setCurrentFocus(input);
		String found = searched(shop, () -> {
			input.setText("oolong");
			// Action id 3 is EditorInfo.IME_ACTION_SEARCH, the search key of the keyboard.
			input.onEditorAction(3);
		});
		// "oolong" matches titles with "Oolong", so matching ignores case.
		assertEquals("Oolong tea no. 2;Oolong tea no. 7;Oolong tea no. 12;Oolong tea no. 17;", found);
		ViewGroup categories = (ViewGroup) shop.findViewById(R.id.shop_categories);
		assertEquals("Tea cup no. 21;Teapot no. 22;Tea tray no. 23;Tea cup no. 24;Teapot no. 25;",
				searched(shop, () -> categories.getChildAt(1).performClick()));
		ViewGroup tags = (ViewGroup) shop.findViewById(R.id.shop_tags);
		assertEquals("White tea no. 3;Tea cup no. 21;Teapot no. 22;Tea tray no. 23;Tea cup no. 24;Teapot no. 25;",
				searched(shop, () -> tags.getChildAt(1).performClick()));
		View row = list.getAdapter().getView(0, null, list);
		// After the tag filter, row 0's right cell holds item 21, which the opened action's itemId
		// confirms.
		row.findViewById(R.id.shop_right_row).performClick();
		ActionItem opened = (ActionItem) started(WeShopShopHomeView.getActivity(shop)).getSerializableExtra("ActionItem");
		assertEquals(WeShopDetailPageView.TYPE, opened.type);
		assertEquals("&itemId=21", opened.actionParam);
	}

	static String text(TextView view) {
		return view.getText().toString();
	}

	@Test
	public void productPageShowsPricesBannersPromoAndThumbsOpensAlbumAndShare() throws Exception {
		BaseActivity page = open("Gift box");
		CommodityDetailPageView product = find(page.getWindow().getDecorView(), CommodityDetailPageView.class);
		TestSupport.waitFor(() -> text(CommodityDetailPageView.getTitleView(product)).length() > 0);
		assertEquals("Spring gift box", text(CommodityDetailPageView.getTitleView(product)));
		TextView price = CommodityDetailPageView.getPriceView(product);
		assertEquals("99.00", text(price));
		// The original price is drawn struck through, next to the sale price 79.00.
		assertTrue((price.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
		assertEquals("79.00", text(CommodityDetailPageView.getSaleView(product)));
		assertEquals("12 left", text(CommodityDetailPageView.getStockView(product)));
		assertEquals("per box", text(CommodityDetailPageView.getUnitView(product)));
		assertEquals("Free delivery", text(CommodityDetailPageView.getBannerText(product)));
		assertEquals(View.VISIBLE, CommodityDetailPageView.getBannerView(product).getVisibility());
		assertEquals("Gift wrapping for free", text(CommodityDetailPageView.getSecondBannerText(product)));
		assertEquals("Spring offer", text(CommodityDetailPageView.getPromoTitleView(product)));
		assertEquals("More teas of the shop", text(CommodityDetailPageView.getThumbText(product)));
		assertEquals(2, CommodityDetailPageView.getThumbList(product).getAdapter().getCount());
		// a recycled thumbnail row bound to one without text or image
		ListView thumbs = CommodityDetailPageView.getThumbList(product);
		View row = thumbs.getAdapter().getView(0, null, thumbs);
		ThumbnailItem blank = (ThumbnailItem) thumbs.getAdapter().getItem(1);
		// Blanking the second item and binding it into the first row's view checks that a recycled
		// row is cleared, not left with row 0's text and image URL.
		blank.text = blank.imageUrl = "";
		thumbs.getAdapter().getView(1, row, thumbs);
		assertEquals("", text((TextView) row.findViewById(R.id.thumbnail_text)));
		assertEquals("", row.findViewById(R.id.thumbnail_image).getTag(R.id.image_url));
		CommodityDetailPageView.getMainImage(product).performClick();
		Intent album = shadowOf(page).getNextStartedActivity();
		assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
		// The album gets the product's picture list; index 1 is the second picture.
		assertEquals("/img/giftbox_b.png", album.getStringArrayExtra("piclist")[1]);
		CommodityDetailPageView.getShareButton(product).performClick();
		Intent share = shadowOf(page).getNextStartedActivity();
		assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
		assertEquals("Spring gift box", share.getStringExtra("Title"));
		assertEquals("/img/giftbox_a.png", share.getStringExtra("ImageURL"));
		// the promotion opens its action
		CommodityDetailPageView.getPromoView(product).performClick();
		assertEquals("Spring news", ((ActionItem) started(page).getSerializableExtra("ActionItem")).title);
	}

	@Test
	public void productPageLoadErrorOffersRetry() throws Exception {
		StubServer server = TestSupport.server();
		Intent intent = fromHome("Gift box");
		JSONObject products = server.seed.getJSONObject("shop").getJSONObject("products");
		// Removing p1 from the seed makes the page's load fail with an alert. Putting it back
		// before the positive button lets the retry succeed.
		Object gone = products.remove("p1");
		BaseActivity page = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
		TestSupport.waitFor(() -> TestSupport.alert() != null);
		products.put("p1", gone);
		TestSupport.alert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		CommodityDetailPageView product = find(page.getWindow().getDecorView(), CommodityDetailPageView.class);
		TestSupport.waitFor(() -> text(CommodityDetailPageView.getTitleView(product)).equals("Spring gift box"));
	}

	@Test
	public void itemPageGalleryTabsPanelAndShopLinks() throws Exception {
		WeShopDetailPageView item = item(0);
		BaseActivity page = WeShopDetailPageView.getActivity(item);
		assertEquals("Black tea no. 1", text((TextView) item.findViewById(R.id.wd_title)));
		assertEquals(2, WeShopDetailPageView.getGallery(item).getAdapter().getCount());
		// Clicking gallery item 1 opens the album with both pictures.
		WeShopDetailPageView.getGallery(item).performItemClick(null, 1, 1);
		assertEquals(2, shadowOf(page).getNextStartedActivity().getStringArrayExtra("piclist").length);
		item.findViewById(R.id.wd_tab1).performClick();
		assertEquals(View.VISIBLE, item.findViewById(R.id.wd_page1).getVisibility());
		assertEquals(View.GONE, item.findViewById(R.id.wd_page0).getVisibility());
		item.findViewById(R.id.wd_tab2).performClick();
		assertEquals(View.VISIBLE, item.findViewById(R.id.wd_page2).getVisibility());
		WeShopDetailPageView.getArrowView(item).performClick();
		TestSupport.waitFor(() -> !WeShopDetailPageView.isCollapsed(item));
		assertEquals(View.VISIBLE, WeShopDetailPageView.getExpandView(item).getVisibility());
		// Once the panel has expanded, the calling thread's priority is expected to still be 0.
		assertEquals(0, Process.getThreadPriority(Process.myTid()));
		WeShopDetailPageView.getArrowView(item).performClick();
		TestSupport.waitFor(() -> WeShopDetailPageView.isCollapsed(item));
		assertEquals(View.INVISIBLE, WeShopDetailPageView.getExpandView(item).getVisibility());
		item.findViewById(R.id.wd_shop_owner).performClick();
		ActionItem owner = (ActionItem) started(page).getSerializableExtra("ActionItem");
		assertEquals(200009, owner.type);
		assertEquals("&hpUid=7", owner.actionParam);
		item.findViewById(R.id.wd_shop_home).performClick();
		assertEquals("Spring Tea House", ((unnamed.ShopHomeResult) started(page).getSerializableExtra("ShopHomeIndex")).name);
		item.findViewById(R.id.wd_shop_web).performClick();
		assertEquals("About us", ((ActionItem) started(page).getSerializableExtra("ActionItem")).title);
		item.findViewById(R.id.wd_shop_pictures).performClick();
		Intent pictures = shadowOf(page).getNextStartedActivity();
		assertEquals(200002, ((ActionItem) pictures.getSerializableExtra("ActionItem")).type);
		android.view.ViewGroup shown = (android.view.ViewGroup) ((android.view.ViewGroup) BaseActivity
				.createPage(page, pictures)).getChildAt(0);
		assertEquals(2, shown.getChildCount());
		item.findViewById(R.id.wd_related1).performClick();
		assertEquals("&itemId=2", ((ActionItem) started(page).getSerializableExtra("ActionItem")).actionParam);
	}

	@Test
	public void buyOpensThePanelAsksToSignInThenBuysWithinStock() throws Exception {
		StubServer server = TestSupport.server();
		WeShopDetailPageView item = item(0);
		BaseActivity page = WeShopDetailPageView.getActivity(item);
		// An empty login string means signed out. The first buy click expands the panel and the
		// second asks for sign-in.
		ServerConfig.loginString = "";
		item.findViewById(R.id.wd_buy).performClick();
		TestSupport.waitFor(() -> !WeShopDetailPageView.isCollapsed(item));
		item.findViewById(R.id.wd_buy).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
		// signed out, a comment asks for sign-in too; others' comments offer no delete
		WeShopDetailPageView.getCommentInput(item).setText("Hello");
		item.findViewById(R.id.wd_comment_send).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
		ListView comments = WeShopDetailPageView.getCommentListView(item);
		assertEquals(View.GONE, comments.getAdapter().getView(0, null, comments).findViewById(R.id.weshop_comment_item_reply).getVisibility());
		ServerConfig.loginString = server.newSession("ann").loginStr;
		MyRange range = WeShopDetailPageView.getCountView(item);
		// At 1, tapping the first child leaves the value at 1; typing 9 is cut to 5.
		MyRange.getEditText(range).setText("1");
		range.getChildAt(0).performClick();
		assertEquals(1, range.getValue());
		MyRange.getEditText(range).setText("9");
		assertEquals("5", text(MyRange.getEditText(range)));
		item.findViewById(R.id.wd_buy).performClick();
		ActionItem buy = (ActionItem) started(page).getSerializableExtra("ActionItem");
		assertEquals(230, buy.type);
		// The buy action carries the item, its SKU and the count: itemId=1, SkuID=101 and
		// BuyCount=5.
		assertEquals("&itemId=1&SkuID=101&BuyCount=5", buy.actionParam);
	}

	@Test
	public void itemPageShownAgainShowsTheItemAsTheServerNowHasIt() throws Exception {
		WeShopDetailPageView item = item(4);
		assertEquals("25.00", text((TextView) item.findViewById(R.id.wd_price)));
		assertEquals(View.VISIBLE, item.findViewById(R.id.wd_related3).getVisibility());
		JSONObject changed = TestSupport.server().seed.getJSONObject("shop").getJSONArray("items").getJSONObject(4);
		// Item 4 is changed on the server to price 19.50 with only item 8 related. The reload must
		// show both changes.
		changed.put("price", "19.50").put("related", new org.json.JSONArray().put("8"));
		long pools = poolThreads();
		WeShopDetailPageView.getActivity(item).refreshCallback.onRefresh();
		TestSupport.waitFor(() -> text((TextView) item.findViewById(R.id.wd_price)).equals("19.50"));
		// the reload's own pools end with their tasks
		TestSupport.waitFor(() -> poolThreads() <= pools);
		// With one related item left, the second slot is hidden and the first shows title and
		// price separated by two spaces.
		assertEquals(View.GONE, item.findViewById(R.id.wd_related2).getVisibility());
		assertEquals("White tea no. 8  28.00", text((TextView) item.findViewById(R.id.wd_related1).findViewWithTag("title")));
	}

	private static long poolThreads() {
		return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("pool-")).count();
	}

	@Test
	public void touchesWithTheSearchBoxEmptyAndNoFocusFoldIt() throws Exception {
		WeShopShopHomeView shop = shopHome();
		// A down event at (1, 1) with zero times and no meta state, dispatched in turn to the
		// activity, the list and the header.
		MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0);
		WeShopShopHomeView.getActivity(shop).dispatchTouchEvent(down);
		WeShopShopHomeView.getListView(shop).dispatchTouchEvent(down);
		shop.findViewById(R.id.shop_header).dispatchTouchEvent(down);
		assertFalse(WeShopShopHomeView.getSearchInput(shop).isFocusable());
	}

	@Test
	public void commentsPostReplyAndDeleteOwn() throws Exception {
		StubServer server = TestSupport.server();
		WeShopDetailPageView item = item(2);
		ServerConfig.loginString = server.newSession("dan").loginStr;
		// Item 2 starts with no comments, so its empty view shows.
		assertEquals(View.VISIBLE, WeShopDetailPageView.getEmptyView(item).getVisibility());
		EditText input = WeShopDetailPageView.getCommentInput(item);
		input.setText("Nice leaves");
		item.findViewById(R.id.wd_comment_send).performClick();
		TestSupport.waitFor(() -> WeShopDetailPageView.getCommentAdapter(item).getCount() == 1);
		ListView list = WeShopDetailPageView.getCommentListView(item);
		list.getAdapter().getView(0, null, list).findViewById(R.id.weshop_comment_item_photo).performClick();
		// Tapping a comment's photo fills the input with a reply prefix naming that comment's
		// author.
		assertEquals("@dan:", text(input));
		input.append(" thanks");
		item.findViewById(R.id.wd_comment_send).performClick();
		TestSupport.waitFor(() -> WeShopDetailPageView.getCommentAdapter(item).getCount() == 2);
		// shown again from the server: both, newest first, the signed-in user's own deletable
		Object posted = WeShopDetailPageView.getCommentAdapter(item); // the reload binds a new one
		WeShopDetailPageView.getActivity(item).refreshCallback.onRefresh();
		TestSupport.waitFor(() -> WeShopDetailPageView.getCommentAdapter(item) != posted
				&& WeShopDetailPageView.getCommentAdapter(item).getCount() == 2 && list.getChildCount() == 2);
		FeedItem newest = (FeedItem) list.getAdapter().getItem(0);
		assertEquals("@dan: thanks", newest.content);
		assertTrue(newest.canDelete);
		list.getChildAt(0).findViewById(R.id.weshop_comment_item_reply).performClick();
		TestSupport.waitFor(() -> {
			// Each poll advances the main looper by 100 ms, so delayed main-thread work from the
			// delete can run before the count is read.
			shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
			return WeShopDetailPageView.getCommentAdapter(item).getCount() == 1;
		});
		Object left = WeShopDetailPageView.getCommentAdapter(item);
		// A final reload from the server must leave only the first comment, proving the delete was
		// stored.
		WeShopDetailPageView.getActivity(item).refreshCallback.onRefresh();
		TestSupport.waitFor(() -> WeShopDetailPageView.getCommentAdapter(item) != left && list.getAdapter().getCount() == 1
				&& ((FeedItem) list.getAdapter().getItem(0)).content.equals("Nice leaves"));
	}
}
