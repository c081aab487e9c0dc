package unnamed;

import cn.zhui.client3503308.view.WeShopCommentListView;

/**
 * Runs on the UI thread to show the server message when a delete fails.
 */
final class CommentLikeResultTask implements Runnable {
	private CommentLikeTask task;
	private ActionResult result;

	CommentLikeResultTask(CommentLikeTask task, ActionResult result) {
		this.task = task;
		this.result = result;
	}

	@Override
	public final void run() {
		WeShopCommentListView.showMessage(
				task.holder.adapter.view,
				task.holder.adapter.activity,
				result.message
		);
	}

}
