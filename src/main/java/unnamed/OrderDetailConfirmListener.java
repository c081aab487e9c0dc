/*
 * Launches the given action item from the order detail page's activity when its view is clicked,
 * with null as the third argument.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3503308.view.WeShopOrderDetailPage;

public final class OrderDetailConfirmListener implements View.OnClickListener {
	private WeShopOrderDetailPage page;
	private ActionItem item;

	public OrderDetailConfirmListener(WeShopOrderDetailPage page, ActionItem item) {
		this.page = page;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		ActionLauncher.launch(WeShopOrderDetailPage.getActivity(page), item, null);
	}
}
