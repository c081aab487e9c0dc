/*
 * Launches the shop's action when a network is available and ignores the tap otherwise. The map
 * listener launches this same shop action.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3503308.view.WeShopDetailPageView;

public final class ShopWebLinkClickListener implements android.view.View.OnClickListener {
	private WeShopDetailPageView view;

	public ShopWebLinkClickListener(WeShopDetailPageView view) {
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
