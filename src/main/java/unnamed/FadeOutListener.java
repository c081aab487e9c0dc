/*
 * Finishes a comment deletion when the fade-out ends: the comment leaves the adapter's list, the
 * comment list refreshes, and the empty-state view replaces the list if nothing is left. Start and
 * repeat callbacks do nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import cn.zhui.client3503308.R;
import cn.zhui.client3503308.view.WeShopDetailPageView;

final class FadeOutListener implements Animation.AnimationListener {
   private CommentFadeOutRunnable fadeOut;

   FadeOutListener(CommentFadeOutRunnable fadeOut) {
      this.fadeOut = fadeOut;
   }

   @Override
   public final void onAnimationEnd(Animation animation) {
      // Removes by object rather than by the saved position, so indices shifted by earlier
      // removals don't matter.
      this.fadeOut.removeTask.listener.adapter.items.remove(this.fadeOut.removeTask.listener.item);
      // The refresh must follow the removal so the list redraws without the deleted row.
      WeShopDetailPageView.getCommentAdapter(this.fadeOut.removeTask.listener.adapter.pageView).notifyDataSetChanged();
      // Show the empty state once the last item is gone
      if(this.fadeOut.removeTask.listener.adapter.items.size() <= 0) {
         // Hide the list and show the empty view with its message.
         WeShopDetailPageView.getCommentContainer(this.fadeOut.removeTask.listener.adapter.pageView).setVisibility(View.GONE);
         WeShopDetailPageView.getEmptyView(this.fadeOut.removeTask.listener.adapter.pageView).setVisibility(View.VISIBLE);
         WeShopDetailPageView.getEmptyTextView(this.fadeOut.removeTask.listener.adapter.pageView).setText(R.string.comments_none);
      }

   }

   @Override
   public final void onAnimationRepeat(Animation animation) {
   }

   @Override
   public final void onAnimationStart(Animation animation) {
   }
}
