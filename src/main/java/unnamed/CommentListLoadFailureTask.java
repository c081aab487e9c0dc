/*
 * Posted when a filter toggle throws; it only dismisses the comment list's progress dialog and
 * shows no message.
 */
package unnamed;

import cn.zhui.client3503308.view.WeShopCommentListView;

final class CommentListLoadFailureTask
  implements Runnable
{
  private CommentFilterToggleTask loadTask;

  CommentListLoadFailureTask(CommentFilterToggleTask loadTask)
  {
    this.loadTask = loadTask;
  }

  @Override
  public final void run()
  {
    WeShopCommentListView.getProgressDialog(this.loadTask.commentListView).dismiss();
  }
}
