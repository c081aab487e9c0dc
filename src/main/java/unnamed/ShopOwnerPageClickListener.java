/*
 * Opens the shop owner's homepage as action type 200009 with "&hpUid=" plus ownerUid. The contact
 * listener builds the same kind of action from contactUid.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3503308.view.WeShopDetailPageView;

public final class ShopOwnerPageClickListener implements android.view.View.OnClickListener {
	private WeShopDetailPageView view;

	public ShopOwnerPageClickListener(WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		ActionItem actionItem = new ActionItem();
		actionItem.type = 200009;
		actionItem.actionParam = "&hpUid=" + WeShopDetailPageView.getShopDetail(view).shop.ownerUid;
		ActionLauncher.launch(WeShopDetailPageView.getActivity(view),actionItem, null);}
}
