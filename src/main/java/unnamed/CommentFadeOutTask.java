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
		AlphaAnimation fadeOut = new AlphaAnimation(1.0F, 0.0F);
		fadeOut.setDuration(500L);
		fadeOut.setAnimationListener(new FadeOutAnimationListener(this));
		// getChildAt takes the index among visible children, so the first visible position is
		// subtracted; e.g. position 7 with first visible 5 gives child 2. A row scrolled off screen
		// has no child to fade, so its comment is removed at once.
		View row = WeShopCommentListView.getListView(task.listener.adapter.view)
				.getChildAt(task.listener.position - WeShopCommentListView.getListView(task.listener.adapter.view).getFirstVisiblePosition());
		if (row != null)
			row.startAnimation(fadeOut);
		else
			new FadeOutAnimationListener(this).onAnimationEnd(fadeOut);
	}
}
