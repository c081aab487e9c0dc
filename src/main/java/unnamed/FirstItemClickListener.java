/*
 * Launches the action of the first related item on the shop detail page; relatedItems must hold at
 * least one ShopItem2 when it is clicked.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3503308.view.WeShopDetailPageView;

public final class FirstItemClickListener implements
		android.view.View.OnClickListener {

	private WeShopDetailPageView view;

	public FirstItemClickListener(WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		ActionLauncher.launch(
				WeShopDetailPageView.getActivity(view),
				((ShopItem2) WeShopDetailPageView.getShopDetail(view).relatedItems
						.get(0)).action,
				null);
	}
}
