/*
 * Finishes a successful filter toggle on the handler's thread. It dismisses the progress dialog,
 * shows the filter icon that matches the self-only flag and tells the adapter to redraw. The
 * toggle task sets the flag before posting this task, so the icon shows the filter now in force.
 */
package unnamed;

import cn.zhui.client3503308.R;
import cn.zhui.client3503308.view.WeShopCommentListView;

final class CommentListLoadSuccessTask
  implements Runnable
{
  private CommentFilterToggleTask loadTask;

  CommentListLoadSuccessTask(CommentFilterToggleTask loadTask)
  {
    this.loadTask = loadTask;
  }

  @Override
  public final void run()
  {
    WeShopCommentListView.getProgressDialog(this.loadTask.commentListView).dismiss();
    if (WeShopCommentListView.isSelfOnly(this.loadTask.commentListView))
      WeShopCommentListView.getFilterIcon(this.loadTask.commentListView).setImageDrawable(WeShopCommentListView.getOwnerContext(this.loadTask.commentListView).getResources().getDrawable(R.drawable.comment_filter_self));
    else
      WeShopCommentListView.getFilterIcon(this.loadTask.commentListView).setImageDrawable(WeShopCommentListView.getOwnerContext(this.loadTask.commentListView).getResources().getDrawable(R.drawable.comment_filter_all));
    WeShopCommentListView.getAdapter(this.loadTask.commentListView).notifyDataSetChanged();
  }
}
