/*
 * Launches the action of the third related item, at index 2, so relatedItems must hold at least
 * three ShopItem2 entries when it is clicked.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3503308.view.WeShopDetailPageView;

public final class ThirdItemClickListener implements android.view.View.OnClickListener {
	private WeShopDetailPageView view;

	public ThirdItemClickListener(WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		ActionLauncher.launch(WeShopDetailPageView.getActivity(view), ((ShopItem2) WeShopDetailPageView.getShopDetail(view).relatedItems
				.get(2)).action, null);
	}
}
