package unnamed;

import cn.zhui.client3503308.view.WeShopDetailPageView;

/** Shows the fetched shop image on the item's page. */
final class ImageReadyTask implements Runnable {
	private ShopImageLoadTask task;
	private ApiResponse response;

	ImageReadyTask(ShopImageLoadTask task, ApiResponse response) {
		this.task = task;
		this.response = response;
	}

	@Override
	public final void run() {
		// The response bitmap is set as it is; a null bitmap clears the shop image.
		WeShopDetailPageView.getShopImage(task.view).setImageBitmap(response.bitmap);
	}
}
