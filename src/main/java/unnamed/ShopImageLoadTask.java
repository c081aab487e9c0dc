/*
 * Requests the shop image by its path off the UI thread and, on success, posts an ImageReadyTask
 * carrying the result to the UI handler. A failed status or an exception posts nothing, and the
 * exception is only printed.
 */
package unnamed;

import cn.zhui.client3503308.view.WeShopDetailPageView;

public final class ShopImageLoadTask implements Runnable {
	final WeShopDetailPageView view;

	public ShopImageLoadTask(WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		try {
			ApiResponse imageResult = ApiClient.requestImage(view.getContext(),
                    WeShopDetailPageView.getShopDetail(view).shop.image.path);
			if (imageResult.status.success) {
				WeShopDetailPageView.getUiHandler(view).post(new ImageReadyTask(this, imageResult));
				return;
			}
		} catch (Exception e) {
		    e.printStackTrace();
        }
	}
}
