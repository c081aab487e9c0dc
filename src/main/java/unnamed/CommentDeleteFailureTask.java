/*
 * Shows the server's refusal message for a comment delete through the screen's message dialog; the
 * row stays in the list.
 */
package unnamed;

import cn.zhui.client3503308.view.WeShopCommentListView;

final class CommentDeleteFailureTask implements Runnable {
	private CommentDeleteTask task;
	private ActionResult result;

	CommentDeleteFailureTask(CommentDeleteTask task, ActionResult result) {
		this.task = task;
		this.result = result;
	}

	@Override
	public final void run() {
		WeShopCommentListView.showMessage(
				task.listener.adapter.view,
				task.listener.adapter.activity,
				result.message
		);
	}

}
