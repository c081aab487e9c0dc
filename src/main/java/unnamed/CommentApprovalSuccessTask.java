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
		WeShopCommentListView.getProgressDialog(task.listener.adapter.view).dismiss();
		task.listener.item.likeCount++;
		// The rows are bound again, as the holder captured at bind time may now show another comment.
		task.listener.adapter.notifyDataSetChanged();
		Toast.makeText(task.listener.adapter.view.getContext(), result.message, Toast.LENGTH_SHORT).show();
	}

}
