/*
 * Refreshes the comment list when a started activity finishes with result code 222; every other
 * result code is ignored, as are the request code and the data.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3503308.view.WeShopCommentListView;

public final class CommentListActivityResultListener implements ActivityResultCallback
{
  private WeShopCommentListView commentListView;

  public CommentListActivityResultListener(WeShopCommentListView weShopCommentListView)
  {
    this.commentListView = weShopCommentListView;
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent resultIntent)
  {
    if (resultCode == 222)
      WeShopCommentListView.refreshAfterResult(this.commentListView);
  }
}
