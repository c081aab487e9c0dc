package unnamed;

import android.content.Intent;

import cn.zhui.client3503308.view.WeShopOrderDetailPage;

/**
 * Reloads the detail when a child screen returns 60235 (it changed the order) or 222 (evaluated it).
 */
public final class OrderDetailResultListener implements ActivityResultCallback {
	final WeShopOrderDetailPage page;

	public OrderDetailResultListener(WeShopOrderDetailPage page) {
		this.page = page;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == 60235 || resultCode == 222)
			new Thread(new OrderDetailReloadStarter(this, resultCode)).start();
	}
}
