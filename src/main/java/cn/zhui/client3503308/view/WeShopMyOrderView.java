package cn.zhui.client3503308.view;

import android.app.Activity;
import android.widget.LinearLayout;

/** The user's orders. Only what OpenMainClickListener calls; the orders' issue writes the page. */
public class WeShopMyOrderView extends LinearLayout {
	private final Activity activity;

	public WeShopMyOrderView(Activity activity) {
		super(activity);
		this.activity = activity;
	}

	public static Activity getActivity(WeShopMyOrderView v) {
		return v.activity;
	}
}
