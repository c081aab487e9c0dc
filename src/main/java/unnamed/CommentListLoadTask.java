/*
 * Fetches one page of 20 comments off the UI thread: item comments when the action type is 222,
 * and shop comments otherwise. It stores the page on the screen, updates the paging state and
 * hands off to showComments. A failed status posts the server's message instead. An exception
 * clears the loading flag and posts the exception's message.
 */
package unnamed;

import cn.zhui.client3503308.view.WeShopCommentListView;

public final class CommentListLoadTask implements Runnable {
	
	public CommentListLoadTask(WeShopCommentListView view) {
		this.view = view;
	}
	
	final WeShopCommentListView view;
	
	@Override
	public final void run() {
		WeShopCommentListView.setLoading(this.view, true);
		try {
			if (WeShopCommentListView.getActionItem(view).type == 222)
				WeShopCommentListView.setCommentPage(this.view, ApiClient.getItemComments(WeShopCommentListView.getOwnerContext(view),
                        WeShopCommentListView.getActionItem(view).actionParam,
                        WeShopCommentListView.getPage(view), 20));
			else
				WeShopCommentListView.setCommentPage(this.view, ApiClient.getShopComments(WeShopCommentListView.getOwnerContext(view),
                        WeShopCommentListView.getActionItem(view).actionParam,
                        WeShopCommentListView.getPage(view), 20));
			if (WeShopCommentListView.getCommentPage(view).status.success == false) {
				WeShopCommentListView.getHandler(view).post(new CommentListStatusErrorTask(this));
				return;
			}
			// The page number and page count come from the server's paging reply rather than from
			// the requested values.
			WeShopCommentListView.setPage(
					this.view,
					WeShopCommentListView.getCommentPage(view).paging.page
			);
			WeShopCommentListView.setPageCount(
					this.view,
					WeShopCommentListView.getCommentPage(view).paging.pageCount
			);
			// Only an exact match marks the last page, e.g. page 3 of 3 sets isLastPage, while
			// page 2 of 3 clears it.
			if (WeShopCommentListView.getPage(view) == WeShopCommentListView.getPageCount(view))
				WeShopCommentListView.getListView(view).isLastPage = true;
			else
				WeShopCommentListView.getListView(view).isLastPage = false;
			WeShopCommentListView.showComments(view);
			return;
		} catch (Exception ex) {
			WeShopCommentListView.setLoading(this.view, false);
			WeShopCommentListView.getHandler(view).post(new CommentListErrorTask(this, ex));
			return;
		}
	}

}
