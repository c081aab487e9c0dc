/*
 * Runs on the UI thread after a comment is deleted on the server and fades that comment's row out
 * over half a second; FadeOutListener removes the item once the fade ends.
 */
package unnamed;

import android.view.animation.AlphaAnimation;

import cn.zhui.client3503308.view.WeShopDetailPageView;

final class CommentFadeOutRunnable implements Runnable {
   final RemoveItemRunnable removeTask;

   CommentFadeOutRunnable(RemoveItemRunnable removeTask) {
      this.removeTask = removeTask;
   }

   @Override
   public final void run() {
      AlphaAnimation animation = new AlphaAnimation(1.0F, 0.0F);
      animation.setDuration(500L);
      animation.setAnimationListener(new FadeOutListener(this));
      // getChildAt counts only rows now on screen, so the adapter position is shifted by the first
      // visible one: position 7 with first visible 5 picks child 2.
      WeShopDetailPageView.getCommentListView(this.removeTask.listener.adapter.pageView).getChildAt(this.removeTask.listener.position - WeShopDetailPageView.getCommentListView(this.removeTask.listener.adapter.pageView).getFirstVisiblePosition()).startAnimation(animation);
   }
}
