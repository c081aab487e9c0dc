/*
 * Shows the status message of the last loaded comment page when the server reports that the load
 * failed.
 */
package unnamed;

import cn.zhui.client3503308.view.WeShopCommentListView;

final class CommentListStatusErrorTask implements Runnable {
	private CommentListLoadTask task;

	CommentListStatusErrorTask(CommentListLoadTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		WeShopCommentListView.showMessage(
				task.view,
				WeShopCommentListView.getOwnerContext(task.view),
				WeShopCommentListView.getCommentPage(task.view).status.message
		);
	}

}
