/*
 * Reloads the first page of 20 item comments off the UI thread. On success it stores the page and
 * hands it to showComments after the clear it posts. A failed status or an exception posts a
 * message dialog instead, so the shown list stays unchanged.
 */
package unnamed;

import cn.zhui.client3503308.view.WeShopCommentListView;

public final class ItemCommentRefreshTask implements Runnable {
	
	public ItemCommentRefreshTask(WeShopCommentListView view) {
		this.view = view;	
	}
	
	private WeShopCommentListView view;
	
	@Override
	public final void run() {
		try {
			CommentPage page = ApiClient
					.getItemComments(
							WeShopCommentListView.getOwnerContext(view),
							WeShopCommentListView.getActionItem(view).actionParam, 1,
							20);
			if (page.status.success) {
				// The adapter's list is cleared on the UI thread, just before the display that follows.
				WeShopCommentListView.getHandler(view).post(() -> WeShopCommentListView.getComments(view).clear());
				// The page is stored here off the UI thread, before the display step reads it.
				WeShopCommentListView.setCommentPage(view, page);
				WeShopCommentListView.showComments(view);
			} else
				WeShopCommentListView.getHandler(view).post(() -> WeShopCommentListView.showMessage(view, WeShopCommentListView.getOwnerContext(view), page.status.message));
		} catch (Exception e) {
            e.printStackTrace();
			WeShopCommentListView.getHandler(view).post(() -> WeShopCommentListView.showMessage(view, WeShopCommentListView.getOwnerContext(view), e.getMessage()));
        }
	}

}
