package unnamed;

import cn.zhui.client3503308.view.WeShopCommentListView;

/**
 * Reloads the first page of item comments, always using the item endpoint whatever the action
 * type.
 */
public final class CommentListRefreshTask2 implements Runnable {
	
	public CommentListRefreshTask2(WeShopCommentListView view) {
		this.view = view;	
	}
	
	private WeShopCommentListView view;
	
	@Override
	public final void run() {
		try {
			CommentPage local = ApiClient
					.getItemComments(
							WeShopCommentListView.getOwnerContext(view),
							WeShopCommentListView.getActionItem(view).actionParam, 1,
							20);
			// This checks the status of the previously stored page, not of the page just fetched
			// in local.
			if (WeShopCommentListView.getCommentPage(view).status.success) {
				// The adapter's list is cleared on the UI thread, just before the display that follows.
				WeShopCommentListView.getHandler(view).post(() -> WeShopCommentListView.getComments(view).clear());
				WeShopCommentListView.setCommentPage(view, local);
				WeShopCommentListView.showComments(view);
			}
		} catch (Exception e) {
            e.printStackTrace();
        }
	}

}
