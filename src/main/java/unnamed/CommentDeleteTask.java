package unnamed;

import cn.zhui.client3503308.view.WeShopCommentListView;

/**
 * Deletes the comment on a worker thread; a failure shows its message, success fades the
 * row out.
 */
final class CommentDeleteTask implements Runnable {
	
	CommentDeleteTask(WeShopCommentLikeClickListener listener) {
		this.holder = listener;
	}

	final WeShopCommentLikeClickListener holder;

	@Override
	public final void run() {
		try {
			ActionResult result = ApiClient.deleteComment(
					this.holder.adapter.activity,
					this.holder.item.id);
			if (!result.success) {
				WeShopCommentListView.getHandler(this.holder.adapter.view).post(new CommentDeleteFailureTask(this, result));
				return;
			}else{
				WeShopCommentListView.getHandler(this.holder.adapter.view).post(new CommentFadeOutTask(this));
			}
		} catch (Exception e) {
            e.printStackTrace();
			WeShopCommentListView.getHandler(this.holder.adapter.view).post(() -> WeShopCommentListView.showMessage(
					this.holder.adapter.view, this.holder.adapter.activity, e.getMessage()));
        }
	}

}
