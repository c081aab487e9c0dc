package unnamed;

import android.widget.Toast;

import cn.zhui.client3503308.view.WeShopCommentListView;

/**
 * Dismisses the dialog, increments the local like count and updates the count text without
 * reloading the list.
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
		// This writes to the holder captured at bind time, which may now show another row if it
		// was recycled.
		task.task.holder.countView.setText(task.task.adapter.activity.getResources().getString(2131165653) + " " + task.task.item.likeCount);
		Toast.makeText(task.task.adapter.view.getContext(), result.message, 0).show();
	}

}
