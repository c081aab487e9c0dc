/*
 * Sends the text in the comment input as a new comment or reply, then posts a success or failure
 * task with the response to the view's handler. The target and owner ids come from the action url.
 * The reply ids are kept only while the reply prefix is still in the text.
 */
package unnamed;

import cn.zhui.client3503308.view.WeShopCommentListView;

public final class CommentPostTask
  implements Runnable
{
  final WeShopCommentListView commentListView;

  public CommentPostTask(WeShopCommentListView weShopCommentListView)
  {
    this.commentListView = weShopCommentListView;
  }

  @Override
  public final void run()
  {
    try
    {
      // the second and third query parameters of the action url carry the ids
      String[] params = WeShopCommentListView.getAction(this.commentListView).url.split("&");
      // For example, "x?a=1&t=5&o=7" gives targetId 5 and ownerId 7. Too few parts or a non-number
      // throws, and the catch below only prints the error, so nothing is posted.
      long targetId = Long.parseLong(params[1].split("=")[1]);
      long ownerId = Long.parseLong(params[2].split("=")[1]);
      // the reply target is dropped once its prefix is gone from the text
      if (WeShopCommentListView.getReplyPrefix(this.commentListView) == null
          || WeShopCommentListView.getCommentInput(this.commentListView).getText().toString().indexOf(WeShopCommentListView.getReplyPrefix(this.commentListView)) == -1)
      {
        WeShopCommentListView.setReplyToId(this.commentListView, 0L);
        WeShopCommentListView.setReplyToUserId(this.commentListView, 0L);
      }
      SubmitResponse response = ApiClient.postComment(WeShopCommentListView.getOwnerContext(this.commentListView), targetId, WeShopCommentListView.getCommentInput(this.commentListView).getText().toString(), WeShopCommentListView.getReplyToId(this.commentListView), WeShopCommentListView.getReplyToUserId(this.commentListView), ownerId, "", "");
      if (response.result.success)
        WeShopCommentListView.getHandler(this.commentListView).post(new CommentPostSuccessTask(this, response));
      else
        WeShopCommentListView.getHandler(this.commentListView).post(new CommentPostFailureTask(this, response));
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
    }
  }
}
