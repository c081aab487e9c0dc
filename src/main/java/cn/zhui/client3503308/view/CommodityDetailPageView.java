/*
 * Holds a product page's state and views for the helper classes that load and bind it. init stores
 * the activity, item and first result, inflates commodity_detail into this view and registers the
 * refresh callback. It then builds the reloader and load task, shows the loading dialog and starts
 * CommodityDetailLoadTask on a new thread. setUI, which runs on the loading thread, parses the
 * layout JSON, keeps its four action items and posts DetailBindTask to the main looper; showResult
 * turns a failure into a choice dialog. The static getters and setters expose the fields and look
 * up the inflated views by id for those helpers.
 */
package cn.zhui.client3503308.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;

import java.util.ArrayList;

import cn.zhui.client3503308.BaseActivity;
import cn.zhui.client3503308.R;
import unnamed.ActionItem;
import unnamed.ActionResult2;
import unnamed.Callback2;
import unnamed.ContentResult;
import unnamed.DetailBindTask;
import unnamed.DetailData;
import unnamed.CommodityDetailLoadTask;
import unnamed.DetailRefresher;
import unnamed.DetailReloader;
import unnamed.DialogItemClickListener;
import unnamed.LoadingDialog;

/**
 * A product's page (content viewType 2): its image, texts, prices, stock and unit, two banners, a
 * promotion, a thumbnail section and list, and sharing. It loads its layout itself.
 */
public class CommodityDetailPageView extends LinearLayout {
	private BaseActivity activity;
	private ActionItem actionItem;
	private ContentResult detail;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private LoadingDialog loadingDialog;
	private CommodityDetailLoadTask loadTask;
	private Callback2 reloader;
	private boolean loading;
	private String html, subtitle, secondText, category;
	private String[] imageUrls;
	private ArrayList thumbs;
	private ActionItem bannerItem, promoItem, secondBannerItem, thumbItem;

	/**
	 * Builds only the vertical container; nothing is inflated or loaded until init runs, so the
	 * view getters return null before then.
	 */
	public CommodityDetailPageView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	/**
	 * Called once after construction; it makes this page the activity's refresh target, replacing
	 * any earlier one.
	 */
	public void init(BaseActivity activity, ActionItem item, ContentResult result) {
		this.activity = activity;
		this.actionItem = item;
		this.detail = result;
		// With attachToRoot true, the layout's views become children of this view, which is why
		// find searches this view.
		LayoutInflater.from(activity).inflate(R.layout.commodity_detail, this, true);
		activity.refreshCallback = new DetailRefresher(this);
		// Created before the thread starts; onAttachedToWindow uses it and skips the call while it
		// is still null.
		reloader = new DetailReloader(this);
		loadTask = new CommodityDetailLoadTask(this);
		loadingDialog = LoadingDialog.create(activity);
		// Shown before the load starts; showResult dismisses it on failure.
		loadingDialog.show();
		new Thread(loadTask).start();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Shown (again) in its activity: the page takes that activity again.
		if (reloader != null)
			reloader.onAction();
	}

	/** Runs on the loading thread: reads the page's layout and binds it on the UI thread. */
	public void setUI(BaseActivity activity, String layout) throws Exception {
		// If the JSON or the DetailData construction throws, the four items keep their old values,
		// nothing is posted, and the exception goes to the caller.
		DetailData data = new DetailData(new JSONObject(layout));
		bannerItem = data.bannerItem;
		promoItem = data.promoItem;
		secondBannerItem = data.secondBannerItem;
		thumbItem = data.thumbItem;
		// The items are stored on this thread, while binding the views is posted to the main
		// looper, the only thread allowed to touch them.
		handler.post(new DetailBindTask(this, data, activity));
	}

	/** A failed load: its actions to choose from, and a retry unless it is final. */
	public void showResult(BaseActivity activity, ActionResult2 result) {
		loading = false;
		loadingDialog.dismiss();
		// One slot per action, plus a retry slot unless the result is fatal. Example: three
		// actions, not fatal, give four items with retry at index 3.
		CharSequence[] items = new CharSequence[result.actions.size() + (result.fatal ? 0 : 1)];
		for (int i = 0; i < result.actions.size(); i++)
			items[i] = ((ActionItem) result.actions.get(i)).title;
		if (!result.fatal)
			items[items.length - 1] = activity.getString(R.string.button_retry);
		// The listener receives the same items array, so it can map a tapped index back to an
		// action or to the retry.
		new AlertDialog.Builder(activity).setTitle(result.message)
				.setItems(items, new DialogItemClickListener(this, result, activity, items)).show();
	}

	/**
	 * Unchecked cast to whatever type the caller expects; a wrong type shows up as
	 * ClassCastException at the call site, and an absent id gives null.
	 */
	private static <T extends View> T find(CommodityDetailPageView v, int id) {
		return (T) v.findViewById(id);
	}

	public static BaseActivity getActivity(CommodityDetailPageView v) { return v.activity; }
	/**
	 * Replaces the activity that getActivity hands to the helpers.
	 */
	public static void setActivity(CommodityDetailPageView v, BaseActivity a) { v.activity = a; }
	public static ActionItem getActionItem(CommodityDetailPageView v) { return v.actionItem; }
	public static ContentResult getDetail(CommodityDetailPageView v) { return v.detail; }
	/**
	 * Replaces the result that init stored.
	 */
	public static void setDetail(CommodityDetailPageView v, ContentResult d) { v.detail = d; }
	public static Handler getHandler(CommodityDetailPageView v) { return v.handler; }
	public static LoadingDialog getLoadingDialog(CommodityDetailPageView v) { return v.loadingDialog; }
	public static CommodityDetailLoadTask getLoadTask(CommodityDetailPageView v) { return v.loadTask; }
	public static boolean isLoading(CommodityDetailPageView v) { return v.loading; }
	/**
	 * loading is cleared by showResult and otherwise set only through this setter.
	 */
	public static void setLoading(CommodityDetailPageView v, boolean b) { v.loading = b; }
	public static void setHtml(CommodityDetailPageView v, String s) { v.html = s; }
	public static void setSubtitle(CommodityDetailPageView v, String s) { v.subtitle = s; }
	public static void setSecondText(CommodityDetailPageView v, String s) { v.secondText = s; }
	public static void setCategory(CommodityDetailPageView v, String s) { v.category = s; }
	/**
	 * The arrays and lists passed to these setters are kept by reference.
	 */
	public static void setImages(CommodityDetailPageView v, String[] urls) { v.imageUrls = urls; }
	public static String[] getImageUrls(CommodityDetailPageView v) { return v.imageUrls; }
	public static void setThumbs(CommodityDetailPageView v, ArrayList list) { v.thumbs = list; }
	public static ArrayList getThumbItems(CommodityDetailPageView v) { return v.thumbs; }
	/**
	 * The four action items come from the last setUI; they stay null until a layout has been
	 * parsed.
	 */
	public static ActionItem getBannerItem(CommodityDetailPageView v) { return v.bannerItem; }
	public static ActionItem getPromoItem(CommodityDetailPageView v) { return v.promoItem; }
	public static ActionItem getSecondBannerItem(CommodityDetailPageView v) { return v.secondBannerItem; }
	public static ActionItem getThumbItem(CommodityDetailPageView v) { return v.thumbItem; }
	/**
	 * Each view getter runs findViewById on every call; no view is cached.
	 */
	public static ImageView getMainImage(CommodityDetailPageView v) { return find(v, R.id.cd_image); }
	public static ImageButton getShareButton(CommodityDetailPageView v) { return find(v, R.id.cd_share); }
	public static TextView getTitleView(CommodityDetailPageView v) { return find(v, R.id.cd_title); }
	public static TextView getSubtitleView(CommodityDetailPageView v) { return find(v, R.id.cd_subtitle); }
	public static TextView getDescView(CommodityDetailPageView v) { return find(v, R.id.cd_desc); }
	public static TextView getPriceView(CommodityDetailPageView v) { return find(v, R.id.cd_price); }
	public static TextView getSaleView(CommodityDetailPageView v) { return find(v, R.id.cd_sale); }
	public static TextView getStockView(CommodityDetailPageView v) { return find(v, R.id.cd_stock); }
	public static TextView getUnitView(CommodityDetailPageView v) { return find(v, R.id.cd_unit); }
	public static View getBannerView(CommodityDetailPageView v) { return find(v, R.id.cd_banner); }
	public static TextView getBannerText(CommodityDetailPageView v) { return find(v, R.id.cd_banner_text); }
	public static View getPromoView(CommodityDetailPageView v) { return find(v, R.id.cd_promo); }
	public static TextView getPromoTitleView(CommodityDetailPageView v) { return find(v, R.id.cd_promo_title); }
	public static TextView getPromoSubView(CommodityDetailPageView v) { return find(v, R.id.cd_promo_sub); }
	public static TextView getPromoDescView(CommodityDetailPageView v) { return find(v, R.id.cd_promo_desc); }
	public static View getSecondBannerView(CommodityDetailPageView v) { return find(v, R.id.cd_second_banner); }
	public static TextView getSecondBannerText(CommodityDetailPageView v) { return find(v, R.id.cd_second_banner_text); }
	public static View getThumbPanel(CommodityDetailPageView v) { return find(v, R.id.cd_thumb_panel); }
	public static View getThumbView(CommodityDetailPageView v) { return find(v, R.id.cd_thumb_panel); }
	public static ImageView getThumbIcon(CommodityDetailPageView v) { return find(v, R.id.cd_thumb_icon); }
	public static TextView getThumbText(CommodityDetailPageView v) { return find(v, R.id.cd_thumb_text); }
	public static ImageView getThumbImageView(CommodityDetailPageView v) { return find(v, R.id.cd_thumb_image); }
	public static View getThumbListPanel(CommodityDetailPageView v) { return find(v, R.id.cd_thumb_list_panel); }
	public static ListView getThumbList(CommodityDetailPageView v) { return find(v, R.id.cd_thumb_list); }
}
