/*
 * Inflates a fixed layout and keeps its WebView. setDetail then wires the phone row's dial
 * listener and the WebView's client, chrome client and download listener, and posts a
 * ShopDetailUpdater to the main looper to fill the views. The static getters look up each field
 * view by id on every call, which gives the updater and listeners access to the layout and the
 * shop.
 */
package cn.zhui.client3503308.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3503308.BaseActivity;
import cn.zhui.client3503308.R;
import unnamed.AlertWebChromeClient;
import unnamed.AroundDetailDownloadListener;
import unnamed.AroundDetailWebViewClient;
import unnamed.AroundDetailDialClickListener;
import unnamed.ShopDetailUpdater;
import unnamed.ShopInfo;

/** A nearby shop: name, logo, hours, address, phone (tap to dial), description and its web page. */
public class WeShopAroundDetailView extends LinearLayout {
	/**
	 * The constructor gets only a Context; the BaseActivity arrives later in setDetail.
	 */
	private final Context context;
	private BaseActivity activity;
	private ShopInfo shop;
	private final Handler uiHandler = new Handler(Looper.getMainLooper());
	private final WebView webView;

	public WeShopAroundDetailView(Context context) {
		super(context);
		this.context = context;
		inflate(context, R.layout.weshop_around_detail, this);
		// The layout must contain around_detail_web as a WebView, or this cast fails.
		webView = (WebView) findViewById(R.id.around_detail_web);
	}

	/**
	 * Must follow construction. Until it runs, the activity and shop fields are null.
	 */
	public void setDetail(BaseActivity activity, ShopInfo shop) {
		this.activity = activity;
		this.shop = shop;
		findViewById(R.id.around_detail_phone_row).setOnClickListener(new AroundDetailDialClickListener(this, shop));
		// Creates the cookie sync manager before the WebView is configured.
		CookieSyncManager.createInstance(context);
		// The web page's images are not fetched over the network.
		webView.getSettings().setBlockNetworkImage(true);
		webView.setWebViewClient(new AroundDetailWebViewClient(this));
		// A plain WebChromeClient is passed in to be wrapped.
		webView.setWebChromeClient(new AlertWebChromeClient(this, new WebChromeClient()));
		webView.setDownloadListener(new AroundDetailDownloadListener(this));
		// Posted rather than run, so the views are filled on a later turn of the UI thread's
		// queue, even when setDetail is called on that thread.
		uiHandler.post(new ShopDetailUpdater(this));
	}

	public static Context getHostContext(WeShopAroundDetailView v) {
		return v.context;
	}

	public static BaseActivity getHostActivity(WeShopAroundDetailView v) {
		return v.activity;
	}

	public static Handler getUiHandler(WeShopAroundDetailView v) {
		return v.uiHandler;
	}

	public static ShopInfo getShop(WeShopAroundDetailView v) {
		return v.shop;
	}

	/**
	 * Finds the view on every call. The cast fails if the id does not name a TextView.
	 */
	private static TextView text(WeShopAroundDetailView v, int id) {
		return (TextView) v.findViewById(id);
	}

	public static TextView getNameView(WeShopAroundDetailView v) {
		return text(v, R.id.around_detail_name);
	}

	public static TextView getHoursView(WeShopAroundDetailView v) {
		return text(v, R.id.around_detail_hours);
	}

	public static TextView getAddressView(WeShopAroundDetailView v) {
		return text(v, R.id.around_detail_address);
	}

	public static TextView getDescriptionView(WeShopAroundDetailView v) {
		return text(v, R.id.around_detail_description);
	}

	public static TextView getPhoneView(WeShopAroundDetailView v) {
		return text(v, R.id.around_detail_phone);
	}

	public static TextView getTagView(WeShopAroundDetailView v) {
		return text(v, R.id.around_detail_tag);
	}

	public static TextView getDiscountView(WeShopAroundDetailView v) {
		return text(v, R.id.around_detail_discount);
	}

	public static ImageView getLogoView(WeShopAroundDetailView v) {
		return (ImageView) v.findViewById(R.id.around_detail_logo);
	}

	public static WebView getWebView(WeShopAroundDetailView v) {
		return v.webView;
	}
}
