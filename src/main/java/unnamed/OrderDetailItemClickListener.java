/*
 * On click, hands the stored action item and the page's activity to ActionLauncher, passing null
 * as the third argument.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3503308.view.WeShopOrderDetailPage;

public final class OrderDetailItemClickListener implements View.OnClickListener {
	private WeShopOrderDetailPage page;
	private ActionItem item;

	public OrderDetailItemClickListener(WeShopOrderDetailPage page, ActionItem item) {
		this.page = page;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		ActionLauncher.launch(WeShopOrderDetailPage.getActivity(this.page), this.item, null);
	}
}
