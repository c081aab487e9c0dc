/*
 * Updates the comment screen after a post succeeds. It hides the keyboard, empties and resets the
 * input box, and puts the returned entry at the top of the list before redrawing.
 */
package unnamed;

import cn.zhui.client3503308.R;
import cn.zhui.client3503308.view.WeShopCommentListView;

final class CommentPostSuccessTask
  implements Runnable
{
  private SubmitResponse result;
  private CommentPostTask task;

  CommentPostSuccessTask(CommentPostTask task, SubmitResponse response)
  {
    this.task = task;
    this.result = response;
  }

  @Override
  public final void run()
  {
    WeShopCommentListView.getInputManager(this.task.commentListView).hideSoftInputFromWindow(WeShopCommentListView.getCommentInput(this.task.commentListView).getWindowToken(), 0);
    WeShopCommentListView.getCommentInput(this.task.commentListView).setText("");
    WeShopCommentListView.getCommentInput(this.task.commentListView).setBackgroundResource(R.drawable.comment_input_normal);
    WeShopCommentListView.getCommentInput(this.task.commentListView).clearFocus();
    // Index 0 places the new comment ahead of the loaded ones without fetching the list again.
    WeShopCommentListView.getComments(this.task.commentListView).add(0, this.result.entry);
    WeShopCommentListView.getAdapter(this.task.commentListView).notifyDataSetChanged();
  }
}
