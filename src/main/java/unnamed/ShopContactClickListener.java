/*
 * Opens the shop contact's homepage by building action type 200009 with "&hpUid=" plus contactUid,
 * e.g. uid 7 gives "&hpUid=7", and launching it from the page's activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3503308.view.WeShopDetailPageView;

public final class ShopContactClickListener implements android.view.View.OnClickListener {

	private WeShopDetailPageView view;

	public ShopContactClickListener(WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		ActionItem actionItem = new ActionItem();
		actionItem.type = 200009;
		actionItem.actionParam = "&hpUid=" + WeShopDetailPageView.getShopDetail(view).shop.contactUid;
		ActionLauncher.launch(WeShopDetailPageView.getActivity(view),actionItem, null);
	}
}
