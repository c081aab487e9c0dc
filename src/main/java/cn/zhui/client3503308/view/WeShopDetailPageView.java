/*
 * Builds an item page from a layout and starts loading the item with a dialog shown. `bind` then
 * fills every part once an `ItemDetail` arrives. The constructor registers touch and refresh
 * handlers on the activity and gives the page a fixed id, so `of` can find it from the activity.
 * Listener and task classes reach the page's state, such as the detail, reply target, panel flags
 * and child views, only through the static accessors. Several accessors read `detail` and so need
 * `bind` to have run first.
 */
package cn.zhui.client3503308.view;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.zhui.client3503308.BaseActivity;
import cn.zhui.client3503308.R;
import cn.zhui.client3503308.component.DetailGallery;
import cn.zhui.client3503308.component.MyRange;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ApiClient;
import unnamed.CommentSendClickListener;
import unnamed.DetailAutoScrollRunnable;
import unnamed.DetailExpandClickListener;
import unnamed.DetailImageAdapter;
import unnamed.DetailLoadTask;
import unnamed.DetailRecommendTask;
import unnamed.ItemDetailReloader;
import unnamed.DetailRequest;
import unnamed.DetailPhotoClickListener;
import unnamed.DetailDescriptionTabListener;
import unnamed.DetailParamsTabListener;
import unnamed.FeedItemAdapter;
import unnamed.FirstItemClickListener;
import unnamed.ImagePagerAdapter;
import unnamed.ItemDetail;
import unnamed.LoadingDialog;
import unnamed.PanelToggleClickListener;
import unnamed.SecondItemClickListener;
import unnamed.ShopContactClickListener;
import unnamed.ShopIdClickListener;
import unnamed.ShopImageLoadTask;
import unnamed.ShopItem2;
import unnamed.ShopMapClickListener;
import unnamed.ShopOwnerPageClickListener;
import unnamed.ShopPicturesClickListener;
import unnamed.ShopTouchListener;
import unnamed.ShopWebLinkClickListener;
import unnamed.DetailCommentsTabListener;
import unnamed.ThirdItemClickListener;

/**
 * An item of a shop (action type 221, "&itemId=N"): a photo gallery that steps by itself, the buy
 * panel, buyers' pictures, the shop and its links, three related items, and tabs for the latest
 * comments (with reply, delete and post), the description and the parameters. It loads itself.
 */
public class WeShopDetailPageView extends ScrollView {
	public static final int TYPE = 221;
	/**
	 * `TABS[i]` and `PAGES[i]` belong to the same tab, so the arrays must keep the same order and
	 * length.
	 */
	private static final int[] TABS = { R.id.wd_tab0, R.id.wd_tab1, R.id.wd_tab2 };
	private static final int[] PAGES = { R.id.wd_page0, R.id.wd_page1, R.id.wd_page2 };
	/**
	 * Rows for at most three related items; `showRelated` ignores any beyond.
	 */
	private static final int[] RELATED = { R.id.wd_related1, R.id.wd_related2, R.id.wd_related3 };
	private final BaseActivity activity;
	private final ActionItem actionItem;
	private final Handler uiHandler = new Handler(Looper.getMainLooper());
	private ItemDetail detail;
	private FeedItemAdapter commentAdapter;
	/**
	 * The panel's state as a `Boolean`; it starts as collapsed, matching the panel being moved up
	 * out of sight in `bind`.
	 */
	private Boolean collapsed = Boolean.TRUE;
	/**
	 * The auto-scroll and panel helpers read and write these through the accessors.
	 */
	private boolean animating, scrollFlag, scrollingBack, scrollStarted;
	private String replyPrefix;
	private long replyAuthorId, replyCommentId;
	private DetailLoadTask loadTask;
	private DetailRecommendTask recommendTask;

	public WeShopDetailPageView(BaseActivity activity, ActionItem item) {
		super(activity);
		this.activity = activity;
		this.actionItem = item;
		LayoutInflater.from(activity).inflate(R.layout.weshop_detail, this, true);
		activity.touchCallback = new ShopTouchListener(this);
		// The id that `of` looks up, so another page with the same id would be found instead.
		setId(R.id.wd_page);
		// The reloader gets its own request built from the same parameters as the first load.
		activity.refreshCallback = new ItemDetailReloader(this, new DetailRequest(item.actionParam));
		LoadingDialog dialog = LoadingDialog.create(activity);
		dialog.show();
		// Runs on the shared thread pool rather than the default serial executor, so it does not
		// wait behind other tasks.
		new DetailLoadTask(activity, null, dialog, item.actionParam).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/** The item page that the activity shows. */
	public static WeShopDetailPageView of(BaseActivity activity) {
		// `findViewById` gives null when no page is in the activity's views.
		return (WeShopDetailPageView) activity.findViewById(R.id.wd_page);
	}

	public static void bind(WeShopDetailPageView v, ItemDetail d) {
		// Static entry point for callers outside the class to reach the private `bind`.
		v.bind(d);
	}

	private void bind(ItemDetail d) {
		// Stored first, because `setTab` and the accessors the listeners use read it.
		detail = d;
		activity.updateTitle(d.title, null);
		DetailGallery gallery = getGallery(this);
		gallery.setAdapter(new ImagePagerAdapter(this, d.photos.urls));
		gallery.setOnItemClickListener(new DetailPhotoClickListener(this));
		// `scrollStarted` keeps a second `bind` from starting another scroller; a single photo has
		// nothing to step through.
		if (!scrollStarted && d.photos.urls.size() > 1) {
			scrollStarted = true;
			Thread scroll = new Thread(new DetailAutoScrollRunnable(this));
			// A daemon thread does not keep the process alive on its own.
			scroll.setDaemon(true);
			scroll.start();
		}
		text(R.id.wd_title, d.title);
		text(R.id.wd_price, d.price);
		text(R.id.wd_stock, activity.getString(R.string.shop_stock, d.stock));
		text(R.id.wd_description, d.description);
		text(R.id.wd_params, d.params);
		// The amount picker can go up to the stock; for example, stock 5 allows at most 5.
		getCountView(this).setMax(d.stock);
		final View panel = getExpandView(this);
		// Posted because the panel's height is 0 until it is laid out. It is then moved up by its
		// own height, out of sight; for example, a height of 300 gives -300.
		panel.post(() -> panel.setTranslationY(-panel.getHeight()));
		findViewById(R.id.wd_buy).setOnClickListener(new PanelToggleClickListener(this));
		getArrowView(this).setOnClickListener(new DetailExpandClickListener(this));
		((GridView) findViewById(R.id.wd_pictures)).setAdapter(new DetailImageAdapter(this, d.buyerPictures));
		text(R.id.wd_shop_name, d.shop.name);
		// The shop's image loads on its own thread.
		new Thread(new ShopImageLoadTask(this)).start();
		findViewById(R.id.wd_shop_home).setOnClickListener(new ShopIdClickListener(this));
		findViewById(R.id.wd_shop_owner).setOnClickListener(new ShopOwnerPageClickListener(this));
		findViewById(R.id.wd_shop_contact).setOnClickListener(new ShopContactClickListener(this));
		findViewById(R.id.wd_shop_map).setOnClickListener(new ShopMapClickListener(this));
		findViewById(R.id.wd_shop_web).setOnClickListener(new ShopWebLinkClickListener(this));
		findViewById(R.id.wd_shop_pictures).setOnClickListener(new ShopPicturesClickListener(this));
		showRelated(this, d.relatedItems);
		findViewById(R.id.wd_tab0).setOnClickListener(new DetailCommentsTabListener(this));
		findViewById(R.id.wd_tab1).setOnClickListener(new DetailDescriptionTabListener(this));
		findViewById(R.id.wd_tab2).setOnClickListener(new DetailParamsTabListener(this));
		commentAdapter = new FeedItemAdapter(this, d.comments.items);
		getCommentListView(this).setAdapter(commentAdapter);
		// With no comments, the empty view shows in place of the list.
		boolean none = d.comments.items.isEmpty();
		getCommentContainer(this).setVisibility(none ? GONE : VISIBLE);
		getEmptyView(this).setVisibility(none ? VISIBLE : GONE);
		findViewById(R.id.wd_comment_send).setOnClickListener(new CommentSendClickListener(this));
		// Done last, after `detail` is set, because `setTab` reads the comments.
		setTab(0);
	}

	/** The three related items' rows; those beyond the list are hidden. */
	public static void showRelated(WeShopDetailPageView v, java.util.ArrayList items) {
		BaseActivity activity = v.activity;
		View.OnClickListener[] related = { new FirstItemClickListener(v), new SecondItemClickListener(v),
				new ThirdItemClickListener(v) };
		// With two items, rows 0 and 1 are filled and shown, and row 2 is hidden.
		for (int i = 0; i < RELATED.length; i++) {
			View row = v.findViewById(RELATED[i]);
			row.setVisibility(i < items.size() ? VISIBLE : GONE);
			if (i >= items.size())
				continue;
			ShopItem2 item = (ShopItem2) items.get(i);
			((TextView) row.findViewWithTag("title")).setText(item.title + "  " + item.price);
			// A square a quarter of the screen wide; for example, 1080 px gives 270 × 270.
			int s = activity.screenWidth / 4;
			activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, item.image, s),
					(ImageView) row.findViewWithTag("image"), activity.defaultImage, s, s, null, 0);
			// Row `i` gets the listener for item `i` of the same list.
			row.setOnClickListener(related[i]);
		}
	}

	private void text(int id, String text) {
		((TextView) findViewById(id)).setText(text);
	}

	/** Shows tab 0 (comments), 1 (description) or 2 (parameters). */
	public void setTab(int index) {
		for (int i = 0; i < PAGES.length; i++) {
			// For index 1, only page 1 is visible and only tab 1 is selected.
			findViewById(PAGES[i]).setVisibility(i == index ? VISIBLE : GONE);
			findViewById(TABS[i]).setSelected(i == index);
		}
		// The comments tab shows the list again when there are comments; with none, the visibility
		// set in `bind` stays.
		if (index == 0 && !detail.comments.items.isEmpty()) {
			getCommentContainer(this).setVisibility(VISIBLE);
			getEmptyView(this).setVisibility(GONE);
		}
	}

	public static void showMessage(WeShopDetailPageView v, BaseActivity activity, String message) {
		ActionLauncher.showMessage(activity, message, null);
	}

	/** Moves the expandable panel by dy pixels. */
	public static void offsetExpandView(WeShopDetailPageView v, int dy) {
		View panel = getExpandView(v);
		// Moves add up; for example, -300 then +50 gives -250.
		panel.setTranslationY(panel.getTranslationY() + dy);
	}

	public static BaseActivity getActivity(WeShopDetailPageView v) { return v.activity; }
	public static Handler getUiHandler(WeShopDetailPageView v) { return v.uiHandler; }
	/**
	 * Both accessors return the same detail, null until `bind`.
	 */
	public static ItemDetail getShopDetail(WeShopDetailPageView v) { return v.detail; }
	public static ItemDetail getDetail(WeShopDetailPageView v) { return v.detail; }
	public static DetailLoadTask getLoadTask(WeShopDetailPageView v) { return v.loadTask; }
	public static void setLoadTask(WeShopDetailPageView v, DetailLoadTask t) { v.loadTask = t; }
	public static DetailRecommendTask getRecommendTask(WeShopDetailPageView v) { return v.recommendTask; }
	public static void setRecommendTask(WeShopDetailPageView v, DetailRecommendTask t) { v.recommendTask = t; }
	public static DetailGallery getGallery(WeShopDetailPageView v) { return (DetailGallery) v.findViewById(R.id.wd_gallery); }
	/**
	 * False before `bind` and for an item without photos.
	 */
	public static boolean hasGallery(WeShopDetailPageView v) { return v.detail != null && !v.detail.photos.urls.isEmpty(); }
	public static void setScrollFlag(WeShopDetailPageView v, boolean b) { v.scrollFlag = b; }
	public static boolean isScrollingBack(WeShopDetailPageView v) { return v.scrollingBack; }
	public static void setScrollingBack(WeShopDetailPageView v, boolean b) { v.scrollingBack = b; }
	public static View getExpandView(WeShopDetailPageView v) { return v.findViewById(R.id.wd_panel); }
	public static View getArrowView(WeShopDetailPageView v) { return v.findViewById(R.id.wd_arrow); }
	public static Boolean isCollapsed(WeShopDetailPageView v) { return v.collapsed; }
	public static void setCollapsed(WeShopDetailPageView v, Boolean b) { v.collapsed = b; }
	public static boolean isAnimating(WeShopDetailPageView v) { return v.animating; }
	public static void setAnimating(WeShopDetailPageView v, boolean b) { v.animating = b; }
	public static ActionItem getProductAction(WeShopDetailPageView v) { return v.actionItem; }
	/**
	 * Reads `detail`, so it needs `bind` to have run.
	 */
	public static long getSkuId(WeShopDetailPageView v) { return v.detail.skuId; }
	public static MyRange getCountView(WeShopDetailPageView v) { return (MyRange) v.findViewById(R.id.wd_count); }
	public static ImageView getShopImage(WeShopDetailPageView v) { return (ImageView) v.findViewById(R.id.wd_shop_image); }
	public static FeedItemAdapter getCommentAdapter(WeShopDetailPageView v) { return v.commentAdapter; }
	public static void setCommentAdapter(WeShopDetailPageView v, FeedItemAdapter a) { v.commentAdapter = a; }
	public static ListView getCommentListView(WeShopDetailPageView v) { return (ListView) v.findViewById(R.id.wd_comments); }
	/**
	 * The same view as `getCommentListView`, typed as a plain `View`.
	 */
	public static View getCommentContainer(WeShopDetailPageView v) { return v.findViewById(R.id.wd_comments); }
	public static View getEmptyView(WeShopDetailPageView v) { return v.findViewById(R.id.wd_empty); }
	/**
	 * The same view as `getEmptyView`, cast to `TextView` to set its text.
	 */
	public static TextView getEmptyTextView(WeShopDetailPageView v) { return (TextView) v.findViewById(R.id.wd_empty); }
	public static EditText getCommentInput(WeShopDetailPageView v) { return (EditText) v.findViewById(R.id.wd_comment_input); }
	public static InputMethodManager getInputMethodManager(WeShopDetailPageView v) {
		return (InputMethodManager) v.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
	}
	public static String getReplyPrefix(WeShopDetailPageView v) { return v.replyPrefix; }
	public static void setReplyPrefix(WeShopDetailPageView v, String s) { v.replyPrefix = s; }
	public static long getReplyAuthorId(WeShopDetailPageView v) { return v.replyAuthorId; }
	public static void setReplyAuthorId(WeShopDetailPageView v, long id) { v.replyAuthorId = id; }
	public static long getReplyCommentId(WeShopDetailPageView v) { return v.replyCommentId; }
	public static void setReplyCommentId(WeShopDetailPageView v, long id) { v.replyCommentId = id; }
}
