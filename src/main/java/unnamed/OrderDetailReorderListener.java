/*
 * On click, marks the detail's second action disabled, then launches it from the page's activity;
 * the actions list must hold at least two entries.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3503308.view.WeShopOrderDetailPage;

public final class OrderDetailReorderListener implements View.OnClickListener {
	private WeShopOrderDetailPage page;

	public OrderDetailReorderListener(WeShopOrderDetailPage page) {
		this.page = page;
	}

	@Override
	public final void onClick(View view) {
		((ActionItem) WeShopOrderDetailPage.getDetail(page).actions.get(1)).enabled = false;
		ActionLauncher.launch(WeShopOrderDetailPage.getActivity(page),
				(ActionItem) WeShopOrderDetailPage.getDetail(page).actions.get(1), null);
	}
}
