/*
 * Removes the deleted comment from the shared list once its row's fade ends, then refreshes the
 * adapter. It is also called directly when the row is off screen.
 */
package unnamed;

import android.view.animation.Animation;

import cn.zhui.client3503308.view.WeShopCommentListView;

final class FadeOutAnimationListener implements Animation.AnimationListener {
	
	private CommentFadeOutTask task;
	
	FadeOutAnimationListener(CommentFadeOutTask task) {
		this.task = task;
	}
	

	@Override
	public final void onAnimationStart(Animation animation) {  }

  @Override
  public final void onAnimationEnd(Animation animation) {
	  // Removal is by object, so only the first entry equal to this item is taken out.
	  WeShopCommentListView.getComments(task.task.listener.adapter.view).remove(task.task.listener.item);
	  WeShopCommentListView.getAdapter(task.task.listener.adapter.view).notifyDataSetChanged();
  }
  
  @Override
  public final void onAnimationRepeat(Animation animation) {  }

}
