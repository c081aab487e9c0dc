/*
 * Shows the server's message from a failed comment post; the post task sends it to the view's
 * handler when the response is not a success.
 */
package unnamed;

import cn.zhui.client3503308.view.WeShopCommentListView;

final class CommentPostFailureTask
  implements Runnable
{
  private SubmitResponse result;
  private CommentPostTask task;

  CommentPostFailureTask(CommentPostTask task, SubmitResponse response)
  {
    this.task = task;
    this.result = response;
  }

  @Override
  public final void run()
  {
    WeShopCommentListView.showMessage(this.task.commentListView, WeShopCommentListView.getOwnerContext(this.task.commentListView), this.result.result.message);
  }
}
