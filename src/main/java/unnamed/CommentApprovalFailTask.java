/*
 * Handles a like the server refused: it closes the progress dialog and shows the server's message
 * as a short toast, leaving the like count unchanged.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3503308.view.WeShopCommentListView;

final class CommentApprovalFailTask implements Runnable {

	private CommentApprovalTask task;
	private ActionResult result;

	CommentApprovalFailTask(CommentApprovalTask task, ActionResult result) {
		this.task = task;
		this.result = result;
	}

	@Override
	public final void run() {
		WeShopCommentListView.getProgressDialog(task.listener.adapter.view).dismiss();
		Toast.makeText(task.listener.adapter.view.getContext(), result.message, Toast.LENGTH_SHORT).show();
	}
}
