/*
 * Runs on the UI handler after OrderCountLoader succeeds. It hides the loading view and updates
 * the five order-count badges from the response. A badge is shown with its number only when its
 * count is above zero. Zero or a negative count hides it, so a number from an earlier load doesn't
 * stay on screen.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3503308.view.WeShopUserInfoView;

final class OrderCountUpdater implements Runnable {

	private OrderCountLoader loader;
	private OrderCountResponse result;
	
	OrderCountUpdater(OrderCountLoader loader, OrderCountResponse result) {
		this.loader = loader;
		this.result = result;
	}
	
	@Override
	public final void run() {
		WeShopUserInfoView.getLoadingView(loader.view).setVisibility(View.GONE);
		// The same pattern repeats for the other four counts, each tied to its own badge.
		if (result.firstCount > 0) {
			WeShopUserInfoView.getFirstCountBadge(loader.view).setVisibility(View.VISIBLE);
			// Appending "" converts the int to text, e.g. 3 becomes "3". Without it, setText would
			// receive an int and treat it as a string resource id.
			WeShopUserInfoView.getFirstCountBadge(loader.view).setText(result.firstCount + "");
		} else {
			WeShopUserInfoView.getFirstCountBadge(loader.view).setVisibility(View.GONE);
		}
		if (result.secondCount > 0) {
			WeShopUserInfoView.getSecondCountBadge(loader.view).setVisibility(View.VISIBLE);
			WeShopUserInfoView.getSecondCountBadge(loader.view).setText(result.secondCount + "");
		} else {
			WeShopUserInfoView.getSecondCountBadge(loader.view).setVisibility(View.GONE);
		}
		if (result.thirdCount > 0) {
			WeShopUserInfoView.getThirdCountBadge(loader.view).setVisibility(View.VISIBLE);
			WeShopUserInfoView.getThirdCountBadge(loader.view).setText(result.thirdCount + "");
		} else {
			WeShopUserInfoView.getThirdCountBadge(loader.view).setVisibility(View.GONE);
		}
		if (result.fourthCount > 0) {
			WeShopUserInfoView.getFourthCountBadge(loader.view).setVisibility(View.VISIBLE);
			WeShopUserInfoView.getFourthCountBadge(loader.view).setText(result.fourthCount + "");
		} else {
			WeShopUserInfoView.getFourthCountBadge(loader.view).setVisibility(View.GONE);
		}
		if (result.fifthCount > 0) {
			WeShopUserInfoView.getFifthCountBadge(loader.view).setVisibility(View.VISIBLE);
			WeShopUserInfoView.getFifthCountBadge(loader.view).setText(result.fifthCount + "");
		} else {
			WeShopUserInfoView.getFifthCountBadge(loader.view).setVisibility(View.GONE);
		}
	}
}
