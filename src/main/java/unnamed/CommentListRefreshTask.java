/*
 * Runnable that reloads comments by calling loadComments on the given comment list view, with no
 * other state or steps.
 */
package unnamed;

import cn.zhui.client3503308.view.WeShopCommentListView;

public final class CommentListRefreshTask
  implements Runnable
{
  private WeShopCommentListView commentListView;

  public CommentListRefreshTask(WeShopCommentListView weShopCommentListView)
  {
    this.commentListView = weShopCommentListView;
  }

  @Override
  public final void run()
  {
    WeShopCommentListView.loadComments(this.commentListView);
  }
}
