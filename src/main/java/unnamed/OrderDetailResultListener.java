package unnamed;

import android.content.Intent;

import cn.zhui.client3503308.view.WeShopOrderDetailPage;

/**
 * Reacts to an activity result only when the result code is 60234.
 */
public final class OrderDetailResultListener implements ActivityResultCallback {
	final WeShopOrderDetailPage page;

	public OrderDetailResultListener(WeShopOrderDetailPage page) {
		this.page = page;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The thread is built but never started.
		if (resultCode == 60234)
			new Thread(new DownloadStarter(this, resultCode));
	}
}
