/*
 * Closes the progress dialog after the like request throws, and shows no message.
 */
package unnamed;

import cn.zhui.client3503308.view.WeShopCommentListView;

final class CommentApprovalDismissTask implements Runnable {

	private CommentApprovalTask task;

	CommentApprovalDismissTask(CommentApprovalTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		WeShopCommentListView.getProgressDialog(task.listener.adapter.view).dismiss();
	}
}
