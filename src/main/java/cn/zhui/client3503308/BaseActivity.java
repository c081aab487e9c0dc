/*
 * Hosts one page per screen. onCreate reads the "ActionItem" and "InnerItem" extras, sets the
 * title, and builds a tab and a side-menu row for each action when the group has more than one. It
 * then asks createPage for the page view: the extras it carries are checked first, and otherwise
 * the action's type decides. The page view plugs into the screen through the public callback
 * fields. The lifecycle methods (resume, activity result, touch, back key, state save, options
 * menu) call those fields only when they are set. toggleMenu slides the side menu with a
 * MenuSlideTask, which reaches back through setAnimating and moveBy.
 */
package cn.zhui.client3503308;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3503308.component.LayoutRelative;
import cn.zhui.client3503308.view.ActionView;
import cn.zhui.client3503308.view.CShakeView;
import cn.zhui.client3503308.view.InnerWebView;
import cn.zhui.client3503308.view.PersonDetailPageView;
import cn.zhui.client3503308.view.WeShopAlbumView;
import cn.zhui.client3503308.view.WeiboDetailPageView;
import cn.zhui.client3503308.view.WeShopLoginView;
import cn.zhui.client3503308.view.ContentShowView;
import cn.zhui.client3503308.view.CListGalleryView;
import cn.zhui.client3503308.view.CListGridImgTxtView;
import cn.zhui.client3503308.view.CListGridView;
import cn.zhui.client3503308.view.CListMapView;
import cn.zhui.client3503308.view.CListView;
import cn.zhui.client3503308.view.MListView;
import cn.zhui.client3503308.view.ModulePageView;
import cn.zhui.client3503308.view.WeShopCommentListView;
import cn.zhui.client3503308.view.WeShopEvaluationView;
import cn.zhui.client3503308.view.WeShopFinishView;
import cn.zhui.client3503308.view.WeShopLogisticView;
import cn.zhui.client3503308.view.WeShopMyOrderView;
import cn.zhui.client3503308.view.WeShopOrderDetailPage;
import cn.zhui.client3503308.view.WeShopPersonalCenterView;
import cn.zhui.client3503308.view.WeShopUserInfoView;
import cn.zhui.client3503308.view.WeShopAroundDetailView;
import cn.zhui.client3503308.view.WeShopAroundView;
import cn.zhui.client3503308.view.CommodityDetailPageView;
import cn.zhui.client3503308.view.WeShopDetailPageView;
import cn.zhui.client3503308.view.ShopPicturesView;
import cn.zhui.client3503308.view.WeShopShopHomeView;
import unnamed.ShopHomeResult;
import cn.zhui.client3503308.view.WeShopFriendDynamicView;
import cn.zhui.client3503308.view.WeShopMessageHistroyListView;
import cn.zhui.client3503308.view.WeShopMessageLastListView;
import cn.zhui.client3503308.view.WeShopCartView;
import cn.zhui.client3503308.view.WeShopOrderCartView;
import cn.zhui.client3503308.view.WeShopOrderSubmitView;
import cn.zhui.client3503308.view.WeShopReceiverAddressAddView;
import cn.zhui.client3503308.view.WeShopReceiverAddressDetailView;
import cn.zhui.client3503308.view.WeShopReceiverAddressMgtView;
import cn.zhui.client3503308.view.WeShopSelectCityView;
import unnamed.ActionItem;
import unnamed.ActionResult;
import unnamed.ActivityResultCallback;
import unnamed.ActionLauncher;
import unnamed.ActivityItemClickListener;
import unnamed.ActivityTabClickListener;
import unnamed.ActivityTouchListener;
import unnamed.ApiClient;
import unnamed.Callback2;
import unnamed.ContentResult;
import unnamed.FriendDynamicList;
import unnamed.ImageLoader;
import unnamed.InnerItem;
import unnamed.KeyEventListener;
import unnamed.MenuUpdater;
import unnamed.PageAction;
import unnamed.GalleryContent;
import unnamed.ModulePageData;
import unnamed.PageAction;
import unnamed.PageInfo;
import unnamed.PageResult;
import unnamed.MenuSlideTask;
import unnamed.Reloadable;
import unnamed.ShopInfo;
import unnamed.ShopListResult;
import unnamed.StateSaveCallback;
import unnamed.UserInfo;
import unnamed.UserInfoResult;

import java.util.ArrayList;
import unnamed.TouchCallback;

/**
 * Hosts every page: the title bar, the group's actions as tabs and in the side menu, and the page
 * view that the extras name.
 */
public class BaseActivity extends Activity {
	public ImageLoader imageLoader = new ImageLoader();
	/**
	 * Display size in pixels, measured in onCreate; zero before it runs.
	 */
	public int screenWidth;
	public int screenHeight;
	/** The placeholder that images show until they load. */
	public Object defaultImage = R.drawable.icon;
	/** The side menu, which slides in from the left over the page. */
	public LayoutRelative slideLayout;
	/**
	 * From the extra "ActionItem"; onCreate reads its title at once, so a screen started without
	 * that extra fails in onCreate.
	 */
	public ActionItem actionItem;
	/**
	 * From the extra "InnerItem" and may be null; switchTab indexes into its group's actions.
	 */
	public InnerItem innerItem;
	/** Applies what the page holds to the host again, when the screen comes back. */
	public Reloadable refreshCallback;
	/** Loads the page again from the server: the title bar's refresh button. */
	public PageAction reloadCallback;
	/** Receives the results of the screens that the page started. */
	public ActivityResultCallback resultCallback;
	/** Told of every touch on the page. */
	public TouchCallback touchCallback;
	/** Keeps the page's state when the screen is recreated. */
	public StateSaveCallback stateSaveCallback;
	/** The state kept before this screen was recreated, or null. */
	public Bundle savedState;
	/** Fills the options menu each time it opens. */
	public MenuUpdater menuUpdater;
	/** Loads the page again when a page it started returns. */
	public PageAction pageAction;
	/** Told when a page it started returns, as the page's data may have changed. */
	public Callback2 updateCallback;
	/** Told of the back key before the screen handles it. */
	public KeyEventListener keyEventListener;
	/** The signed-in user, as the sign-in kept it. */
	public UserInfo userInfo = new UserInfo();
	/** What the page shows (an order detail's order). */
	public PageInfo pageInfo;
	/**
	 * Holds exactly the one page view; showPage and switchTab empty it before adding.
	 */
	private LayoutRelative container;
	private TextView titleView;
	private LinearLayout tabs;
	/**
	 * Set through setAnimating; while it is true, toggleMenu ignores clicks, so menuOpen cannot
	 * flip again in the middle of a slide.
	 */
	private boolean animating;
	/**
	 * Flipped by toggleMenu before the slide starts, so it tells where the menu is heading, not
	 * where it is now.
	 */
	private boolean menuOpen;
	/**
	 * Set in onPause and cleared in onResume, so refreshCallback runs only on a return to the
	 * screen and never on the first resume after onCreate.
	 */
	private boolean paused;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Kept so that a page view built afterwards can restore its own state from it.
		savedState = savedInstanceState;
		// The "username" kept in the "login" preferences, or an empty string when nobody has
		// signed in.
		userInfo.userId = getSharedPreferences("login", 0).getString("username", "");
		setContentView(R.layout.base_activity);
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		container = (LayoutRelative) findViewById(R.id.base_container);
		container.setOnTouchListener(new ActivityTouchListener(this));
		slideLayout = (LayoutRelative) findViewById(R.id.base_menu);
		// Starts the menu hidden, shifted left by its own layout width; a menu 300 pixels wide
		// starts at -300.
		slideLayout.setTranslationX(-slideLayout.getLayoutParams().width);
		titleView = (TextView) findViewById(R.id.base_title);
		tabs = (LinearLayout) findViewById(R.id.base_tabs);
		actionItem = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		innerItem = (InnerItem) getIntent().getSerializableExtra("InnerItem");
		updateTitle(actionItem.title, null);
		findViewById(R.id.base_menu_button).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				toggleMenu();
			}
		});
		findViewById(R.id.base_refresh_button).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (reloadCallback != null)
					reloadCallback.onReload();
			}
		});
		// The tabs and the side menu appear only for a group of two or more actions. With one
		// action or none, the menu button is hidden and the tab bar keeps its layout visibility.
		if (innerItem != null && innerItem.group != null && innerItem.group.actions.size() > 1)
			showGroup();
		else
			findViewById(R.id.base_menu_button).setVisibility(View.GONE);
		// When createPage knows no view for the intent, the container stays empty.
		View page = createPage(this, getIntent());
		if (page != null)
			showPage(page);
	}

	@Override
	protected void onPause() {
		super.onPause();
		paused = true;
	}

	/** Back from another screen, the page shows what it holds again. */
	@Override
	protected void onResume() {
		super.onResume();
		if (paused && refreshCallback != null)
			refreshCallback.onRefresh();
		paused = false;
	}

	@Override
	public boolean dispatchTouchEvent(android.view.MotionEvent event) {
		// The callback sees every event before any view does, and the normal dispatch still
		// follows, so it only observes.
		if (touchCallback != null)
			touchCallback.onTouch(event);
		return super.dispatchTouchEvent(event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The result callback hears every result. Only a return from a page (REQUEST_PAGE) also
		// reloads the page and then tells updateCallback, in that order.
		if (resultCallback != null)
			resultCallback.onActivityResult(requestCode, resultCode, data);
		if (requestCode == ActionLauncher.REQUEST_PAGE && pageAction != null)
			pageAction.onReload();
		if (requestCode == ActionLauncher.REQUEST_PAGE && updateCallback != null)
			updateCallback.onAction();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The listener is told, but super always runs afterwards, so it cannot stop the normal
		// back handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && keyEventListener != null)
			keyEventListener.onKeyBack(keyCode);
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (stateSaveCallback != null)
			stateSaveCallback.saveState(outState);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The menu is offered only if menuUpdater is already set when the menu is first created;
		// onPrepareOptionsMenu then fills it each time it opens.
		return menuUpdater != null;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Returning false keeps the menu from showing if the updater has been cleared since.
		if (menuUpdater == null)
			return false;
		menuUpdater.updateMenu(menu);
		return true;
	}

	/** The page view that the intent's extras name, or null when none is known. */
	public static View createPage(BaseActivity activity, Intent intent) {
		// The first match wins, so the order of these checks decides the page. For example, an
		// intent carrying both "Pictures" and "HomePage" gets ShopPicturesView. Past the first
		// four extras, item is dereferenced, so the "ActionItem" extra must be present from there
		// on.
		ActionItem item = (ActionItem) intent.getSerializableExtra("ActionItem");
		if (intent.hasExtra("ApiFormShowList")) {
			ActionView form = new ActionView(activity);
			form.bind(activity, item, (ActionResult) intent.getSerializableExtra("ApiFormShowList"), intent.getIntExtra("ShareType", 0));
			return form;
		}
		if (intent.hasExtra("Pictures"))
			return new ShopPicturesView(activity, (java.util.List) intent.getSerializableExtra("Pictures"));
		if (intent.hasExtra("UserInfo")) {
			WeShopUserInfoView centre = new WeShopUserInfoView(activity);
			centre.bindUserInfo(activity, (UserInfoResult) intent.getSerializableExtra("UserInfo"), intent.getStringExtra("PlusParams"));
			return centre;
		}
		if (intent.hasExtra("HomePage")) {
			WeShopPersonalCenterView home = new WeShopPersonalCenterView(activity);
			home.setup(activity, item, (PageResult) intent.getSerializableExtra("HomePage"));
			return home;
		}
		if (item.type == WeShopLoginView.TYPE)
			return new WeShopLoginView(activity);
		if (intent.hasExtra("ShopHomeIndex")) {
			WeShopShopHomeView shop = new WeShopShopHomeView(activity);
			shop.showShopHome(activity, item, (ShopHomeResult) intent.getSerializableExtra("ShopHomeIndex"));
			return shop;
		}
		// Both "HtmlPageInfo" branches read the same extra. viewType 2 gives the product page, and
		// in the next branch 3 gives the post page, 301 the person page, and any other value the
		// plain content page.
		if (intent.hasExtra("HtmlPageInfo") && item.viewType == 2) {
			CommodityDetailPageView product = new CommodityDetailPageView(activity);
			product.init(activity, item, (ContentResult) intent.getSerializableExtra("HtmlPageInfo"));
			return product;
		}
		if (intent.hasExtra("HtmlPageInfo")) {
			ContentResult info = (ContentResult) intent.getSerializableExtra("HtmlPageInfo");
			if (item.viewType == 3) {
				WeiboDetailPageView post = new WeiboDetailPageView(activity);
				post.init(activity, item, info);
				return post;
			}
			if (item.viewType == 301) {
				PersonDetailPageView person = new PersonDetailPageView(activity);
				person.init(activity, item, info);
				return person;
			}
			ContentShowView page = new ContentShowView(activity);
			page.init(activity, item, info);
			return page;
		}
		if (intent.hasExtra("ShopList")) {
			WeShopAroundView shops = new WeShopAroundView(activity);
			shops.bind(activity, (ArrayList) intent.getSerializableExtra("DistrictList"), item,
					(ShopListResult) intent.getSerializableExtra("ShopList"));
			return shops;
		}
		if (intent.hasExtra("AroundShopDetail")) {
			WeShopAroundDetailView shop = new WeShopAroundDetailView(activity);
			shop.setDetail(activity, (ShopInfo) intent.getSerializableExtra("AroundShopDetail"));
			return shop;
		}
		if (intent.hasExtra("FriendDynamicList")) {
			WeShopFriendDynamicView news = new WeShopFriendDynamicView(activity);
			news.bind(activity, (FriendDynamicList) intent.getSerializableExtra("FriendDynamicList"));
			return news;
		}
		// Only reached when no extra above matched. Several types share a view: 222 and TYPE_SHOP
		// the comment list, 244 and 245 the evaluation, TYPE_NEW and TYPE_EDIT the address form.
		switch (item.type) {
		case WeShopMessageLastListView.TYPE:
			return new WeShopMessageLastListView(activity, item);
		case WeShopMessageHistroyListView.TYPE:
			return new WeShopMessageHistroyListView(activity, item);
		case 36:
			return new CListView(activity, item);
		case 31:
			return new CListGridView(activity, item);
		case 32:
			return new CListGalleryView(activity, item);
		case 33:
			return new CListGridImgTxtView(activity, item);
		case 34:
			return new MListView(activity, item);
		case 35:
			return new ModulePageView(activity, item);
		case 222:
		case WeShopCommentListView.TYPE_SHOP:
			return new WeShopCommentListView(activity, item);
		case CShakeView.TYPE:
			return new CShakeView(activity, item);
		case WeShopAlbumView.TYPE:
			return new WeShopAlbumView(activity, intent);
		case InnerWebView.TYPE:
			InnerWebView web = new InnerWebView(activity);
			// The web view becomes the result callback, so results from screens it starts reach it
			// through onActivityResult.
			activity.resultCallback = web;
			web.loadUrl(ApiClient.buildImageUrl(activity, item.url, 0, 0));
			return web;
		case WeShopMyOrderView.TYPE:
			return new WeShopMyOrderView(activity, item);
		case WeShopOrderDetailPage.TYPE:
			return new WeShopOrderDetailPage(activity, item);
		case WeShopLogisticView.TYPE:
			return new WeShopLogisticView(activity, item);
		case 244:
		case 245:
			return new WeShopEvaluationView(activity, item);
		case WeShopFinishView.TYPE:
			return new WeShopFinishView(activity, item);
		case 37:
			return new CListMapView(activity, item);
		case WeShopDetailPageView.TYPE:
			return new WeShopDetailPageView(activity, item);
		case WeShopReceiverAddressMgtView.TYPE:
			return new WeShopReceiverAddressMgtView(activity);
		case WeShopReceiverAddressAddView.TYPE_NEW:
		case WeShopReceiverAddressAddView.TYPE_EDIT:
			return new WeShopReceiverAddressAddView(activity);
		case WeShopReceiverAddressDetailView.TYPE:
			return new WeShopReceiverAddressDetailView(activity);
		case WeShopSelectCityView.TYPE:
			return new WeShopSelectCityView(activity);
		case WeShopOrderCartView.TYPE:
			return new WeShopOrderCartView(activity);
		case WeShopOrderSubmitView.TYPE:
			return new WeShopOrderSubmitView(activity);
		case WeShopCartView.TYPE:
			return new WeShopCartView(activity);
		}
		// Null tells onCreate to leave the container empty.
		return null;
	}

	/** Shows the page's title. */
	public void showContentInfo(ContentResult info) {
		// info.data.shareInfo must not be null.
		updateTitle(info.data.shareInfo.title, null);
	}

	/** Shows the view as the page, in place of the one before. */
	public void showPage(View page) {
		// Only one page lives in the container at a time; the new one fills it.
		container.removeAllViews();
		page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		container.addView(page);
	}

	/** One tab and one side-menu row for each of the group's actions. */
	private void showGroup() {
		LinearLayout menu = (LinearLayout) findViewById(R.id.base_menu_list);
		// Each listener is given the action's index i, so a click on tab or row i reaches
		// switchTab with the same index into group.actions.
		for (int i = 0; i < innerItem.group.actions.size(); i++) {
			ActionItem action = (ActionItem) innerItem.group.actions.get(i);
			Button tab = new Button(this);
			tab.setText(action.title);
			tab.setOnClickListener(new ActivityTabClickListener(this, i));
			// Width 0 with weight 1 shares the bar equally; with four actions, each tab gets a
			// quarter.
			tabs.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			TextView row = new TextView(this);
			row.setText(action.title);
			row.setPadding(20, 20, 20, 20);
			row.setOnClickListener(new ActivityItemClickListener(this, i));
			menu.addView(row);
		}
		tabs.setVisibility(View.VISIBLE);
	}

	/** Shows the group's action at the index inside this page, closing the side menu. */
	public void switchTab(int index, boolean closeMenu) {
		// index must be a valid position in group.actions, or get throws.
		ActionItem action = (ActionItem) innerItem.group.actions.get(index);
		// Marks as selected only the tab at index and clears the rest.
		for (int i = 0; i < tabs.getChildCount(); i++)
			tabs.getChildAt(i).setSelected(i == index);
		updateTitle(action.title, null);
		// toggleMenu flips the state, so it is called only when the menu is open; otherwise a
		// switch would open it.
		if (closeMenu && menuOpen)
			toggleMenu();
		container.removeAllViews();
		// The action opens inside the emptied container, filling it, instead of in a new screen.
		ActionLauncher.open(this, action, "", innerItem, -1, container,
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/** Applies a page's data to the title bar: its title, when it has one. */
	public void bindContent(Object content) {
		// Only GalleryContent and ModulePageData carry a title; any other content gives "", which
		// leaves the title bar as it was.
		String title = content instanceof GalleryContent ? ((GalleryContent) content).title
				: content instanceof ModulePageData ? ((ModulePageData) content).title : "";
		if (!title.equals(""))
			updateTitle(title, null);
	}

	/**
	 * The second argument is ignored.
	 */
	public void updateTitle(String title, Object unused) {
		titleView.setText(title);
	}

	/** A touch on the page closes the side menu. */
	public void onScreenTouched() {
		// Closes the menu only when it is open, so a touch never opens it.
		if (menuOpen)
			toggleMenu();
	}

	/** Slides the side menu in or out, in steps of a tenth of its width. */
	private void toggleMenu() {
		if (animating)
			return;
		// The slide moves in steps of a tenth of the width: for a 300-pixel menu, +30 per step
		// when opening and -30 when closing.
		int width = slideLayout.getLayoutParams().width;
		menuOpen = !menuOpen;
		new MenuSlideTask(this).execute(new Integer[] { width, menuOpen ? width / 10 : -width / 10 });
	}

	/**
	 * Lets the slide task mark the start and end of a slide, which toggleMenu checks.
	 */
	public static void setAnimating(BaseActivity activity, boolean animating) {
		activity.animating = animating;
	}

	/** Moves the side menu dx pixels to the right. */
	public static void moveBy(BaseActivity activity, int dx) {
		// Adds to the current offset rather than setting it, so the steps accumulate.
		activity.slideLayout.setTranslationX(activity.slideLayout.getTranslationX() + dx);
	}
}
