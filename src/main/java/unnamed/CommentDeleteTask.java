/*
 * Every outcome is posted to the screen's handler rather than run here, because the list, the
 * animation and the dialogs are touched on the UI thread. Success goes on to the fade-out that
 * removes the row.
 */
package unnamed;

import cn.zhui.client3503308.view.WeShopCommentListView;

/**
 * Deletes the comment on a worker thread; a failure shows its message, success fades the
 * row out.
 */
final class CommentDeleteTask implements Runnable {
	
	CommentDeleteTask(WeShopCommentLikeClickListener listener) {
		this.listener = listener;
	}

	final WeShopCommentLikeClickListener listener;

	@Override
	public final void run() {
		try {
			ActionResult result = ApiClient.deleteComment(
					this.listener.adapter.activity,
					this.listener.item.id);
			if (!result.success) {
				WeShopCommentListView.getHandler(this.listener.adapter.view).post(new CommentDeleteFailureTask(this, result));
				return;
			}else{
				WeShopCommentListView.getHandler(this.listener.adapter.view).post(new CommentFadeOutTask(this));
			}
		} catch (Exception e) {
            e.printStackTrace();
			// An exception, such as a failed request, shows its own message text in the same
			// dialog that a server refusal uses.
			WeShopCommentListView.getHandler(this.listener.adapter.view).post(() -> WeShopCommentListView.showMessage(
					this.listener.adapter.view, this.listener.adapter.activity, e.getMessage()));
        }
	}

}
