package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.zhui.client3503308.view.WeShopCommentListView;

/**
 * Fades the deleted row out over 500 ms, then the listener removes it from the list.
 */
final class CommentFadeOutTask implements Runnable {
	final CommentDeleteTask task;
	
	CommentFadeOutTask(CommentDeleteTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		AlphaAnimation localAlphaAnimation = new AlphaAnimation(1.0F, 0.0F);
		localAlphaAnimation.setDuration(500L);
		localAlphaAnimation.setAnimationListener(new FadeOutAnimationListener(this));
		// getChildAt takes the index among visible children, so the first visible position is
		// subtracted; e.g. position 7 with first visible 5 gives child 2. A row scrolled off screen
		// has no child to fade, so its comment is removed at once.
		View row = WeShopCommentListView.getListView(task.holder.adapter.view)
				.getChildAt(task.holder.position - WeShopCommentListView.getListView(task.holder.adapter.view).getFirstVisiblePosition());
		if (row != null)
			row.startAnimation(localAlphaAnimation);
		else
			new FadeOutAnimationListener(this).onAnimationEnd(localAlphaAnimation);
	}
}
