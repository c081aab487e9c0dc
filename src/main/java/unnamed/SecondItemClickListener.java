/*
 * Launches the action of the second related item on the shop detail page, so relatedItems must
 * hold at least two ShopItem2 entries when it is clicked.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3503308.view.WeShopDetailPageView;

public final class SecondItemClickListener implements
		android.view.View.OnClickListener {

	private WeShopDetailPageView view;

	public SecondItemClickListener(WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		ActionLauncher.launch(
				WeShopDetailPageView.getActivity(view),
				((ShopItem2) WeShopDetailPageView.getShopDetail(view).relatedItems
						.get(1)).action,
				null);
	}
}
