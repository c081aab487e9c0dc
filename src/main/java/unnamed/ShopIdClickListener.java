/*
 * Opens the shop itself as action type 200010 with "&shopId=" followed by the shop id, e.g.
 * "&shopId=12", launched from the detail page's activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3503308.view.WeShopDetailPageView;

public final class ShopIdClickListener implements
		android.view.View.OnClickListener {
	private WeShopDetailPageView view;

	public ShopIdClickListener(WeShopDetailPageView view) {
		this.view = view;
	}


	@Override
	public final void onClick(View v) {
		ActionItem actionItem = new ActionItem();
		actionItem.type = 200010;
		actionItem.actionParam = "&shopId=" + WeShopDetailPageView.getShopDetail(view).shop.id;
		ActionLauncher.launch(WeShopDetailPageView.getActivity(view),actionItem, null);
	}
}
