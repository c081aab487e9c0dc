/*
 * Shows the server's message for a refused comment submission on the shop detail page, and leaves
 * the typed input and the keyboard as they are.
 */
package unnamed;

import cn.zhui.client3503308.view.WeShopDetailPageView;

final class ItemCommentErrorTask implements Runnable {
	private ShopDetailHolder holder;
	private SubmitResponse item;

	ItemCommentErrorTask(ShopDetailHolder holder, SubmitResponse item) {
		this.holder = holder;
		this.item = item;
	}

	@Override
	public final void run() {
		WeShopDetailPageView.showMessage(
				holder.listener.view,
				WeShopDetailPageView.getActivity(holder.listener.view),
				item.result.message);
	}

}
