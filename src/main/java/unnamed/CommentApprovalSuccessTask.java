package unnamed;

import android.widget.Toast;

import cn.zhui.client3503308.view.WeShopCommentListView;

/**
 * Dismisses the dialog, increments the local like count and shows it again without reloading the
 * list.
 */
final class CommentApprovalSuccessTask implements Runnable {

	private CommentApprovalTask task;
	private ActionResult result;

	CommentApprovalSuccessTask(CommentApprovalTask task, ActionResult result) {
		this.task = task;
		this.result = result;
	}

	@Override
	public final void run() {
		WeShopCommentListView.getProgressDialog(task.task.adapter.view).dismiss();
		task.task.item.likeCount++;
		// The rows are bound again, as the holder captured at bind time may now show another comment.
		task.task.adapter.notifyDataSetChanged();
		Toast.makeText(task.task.adapter.view.getContext(), result.message, 0).show();
	}

}
