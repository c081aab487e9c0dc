/*
 * Shows the message of the exception that a comment-page load threw, through the screen's message
 * dialog. The loading flag was already cleared before this task was posted.
 */
package unnamed;

import cn.zhui.client3503308.view.WeShopCommentListView;

final class CommentListErrorTask implements Runnable {
	private CommentListLoadTask task;
	private Exception error;

	CommentListErrorTask(CommentListLoadTask task, Exception error) {
		this.task = task;
		this.error = error;
	}

	@Override
	public final void run() {
		WeShopCommentListView.showMessage(
				task.view,
				WeShopCommentListView.getOwnerContext(task.view),
				error.getMessage()
		);
	}

}
