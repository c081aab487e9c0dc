/*
 * Applies a successful personal center response: it marks the center info done, updates the count
 * and status texts, and replaces the stored data only when the response carries non-null data.
 */
package unnamed;

import cn.zhui.client3503308.R;
import cn.zhui.client3503308.view.WeShopPersonalCenterView;

final class PersonalCenterUpdater implements Runnable {
	private PersonalCenterLoader outer;
	private ApiResponse result;

	PersonalCenterUpdater(PersonalCenterLoader outer, ApiResponse result) {
		this.outer = outer;
		this.result = result;
	}

	@Override
	public final void run() {
		WeShopPersonalCenterView.getCenterInfo(outer.view)
				.done = true;
		// The post-increment shows the count before adding one; for example, a stored 2 shows the
		// label, a space and 2, and leaves 3 stored.
		WeShopPersonalCenterView.getCountView(outer.view)
				.setText(
						WeShopPersonalCenterView.getActivity(outer.view).getResources().getString(R.string.pc_refresh_count)
								+ " " + WeShopPersonalCenterView.getCenterInfo(outer.view).count++);
		WeShopPersonalCenterView.getStatusView(outer.view).setText(
				WeShopPersonalCenterView.getActivity(outer.view).getResources().getString(R.string.pc_refreshed));
		if (result.data != null)
			WeShopPersonalCenterView.getCenterInfo(outer.view).data = result.data;
	}
}
