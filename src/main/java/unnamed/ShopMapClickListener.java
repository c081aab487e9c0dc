/*
 * Launches the shop's own action only when a network is available, and otherwise ignores the tap
 * without a message. The web link listener launches this same action.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3503308.view.WeShopDetailPageView;

public final class ShopMapClickListener implements android.view.View.OnClickListener {
	private WeShopDetailPageView view;

	public ShopMapClickListener(WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		if (AppUtils.isNetworkAvailable(WeShopDetailPageView.getActivity(view))) {
			ActionLauncher.launch(
					WeShopDetailPageView.getActivity(view),
					WeShopDetailPageView.getShopDetail(view).shop.action,
					null
			);
		}
	}
}
