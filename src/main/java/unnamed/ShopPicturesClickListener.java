/*
 * Opens the shop's picture set in a new BaseActivity. The intent carries the pictures under
 * "Pictures" and an ActionItem of type 200002 under "ActionItem". Both values must be of a type
 * that putExtra accepts, such as Serializable or Parcelable.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3503308.BaseActivity;
import cn.zhui.client3503308.view.WeShopDetailPageView;

public final class ShopPicturesClickListener implements
		android.view.View.OnClickListener {

	private WeShopDetailPageView view;

	public ShopPicturesClickListener(WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(WeShopDetailPageView.getActivity(view), BaseActivity.class);
		intent.putExtra("Pictures", WeShopDetailPageView.getShopDetail(view).pictures);
		ActionItem actionItem = new ActionItem();
		actionItem.type = 200002;
		intent.putExtra("ActionItem", actionItem);
		WeShopDetailPageView.getActivity(view).startActivity(intent);
	}
}
