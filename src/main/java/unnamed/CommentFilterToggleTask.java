/*
 * Switches the comment list between all comments and only the user's own, fetching page 1 of 20
 * with the matching url and applying the result through the view's handler. The self-only flag
 * flips once the fetch returns. A successful page updates the page count, page and last-page mark.
 * A non-empty page then replaces the shown comments, and a success task dismisses the progress
 * dialog and sets the filter icon. An empty page or a failed response dismisses the dialog with a
 * message, and an exception posts the failure task, which only dismisses it.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3503308.R;
import cn.zhui.client3503308.view.WeShopCommentListView;

import java.util.ArrayList;

public final class CommentFilterToggleTask
  implements Runnable
{
  final WeShopCommentListView commentListView;

  public CommentFilterToggleTask(WeShopCommentListView weShopCommentListView)
  {
    this.commentListView = weShopCommentListView;
  }

  @Override
  public final void run()
  {
    try
    {
      CommentPage page;
      // toggles between all comments and only the user's own ones
      if (WeShopCommentListView.isSelfOnly(this.commentListView))
      {
        // The unfiltered url is always rebuilt from the base url, so repeated toggles never stack
        // "&self=1".
        WeShopCommentListView.getAction(this.commentListView).url = WeShopCommentListView.getBaseUrl(this.commentListView);
        page = ApiClient.fetchCommentPage(WeShopCommentListView.getOwnerContext(this.commentListView), WeShopCommentListView.getAction(this.commentListView).url, 1, 20);
        WeShopCommentListView.setSelfOnly(this.commentListView, false);
      }
      else
      {
        WeShopCommentListView.getAction(this.commentListView).url = WeShopCommentListView.getBaseUrl(this.commentListView) + "&self=1";
        page = ApiClient.fetchCommentPage(WeShopCommentListView.getOwnerContext(this.commentListView), WeShopCommentListView.getAction(this.commentListView).url, 1, 20);
        // An exception from the fetch skips this line, leaving the flag as it was.
        WeShopCommentListView.setSelfOnly(this.commentListView, true);
      }
      // A response without success changes nothing but shows its message.
      if (page.status.success)
      {
        WeShopCommentListView.setPageCount(this.commentListView, page.paging.pageCount);
        WeShopCommentListView.setPage(this.commentListView, page.paging.page);
        // The last page is reached only when the returned page equals the count, for example page 1 of 1.
        if (WeShopCommentListView.getPageCount(this.commentListView) == WeShopCommentListView.getPage(this.commentListView))
          WeShopCommentListView.getListView(this.commentListView).isLastPage = true;
        else
          WeShopCommentListView.getListView(this.commentListView).isLastPage = false;
        // An empty page keeps the old comments and goes back to the unfiltered base and flag.
        if (page.items.size() > 0)
        {
          final ArrayList<FeedItem> loaded = (ArrayList<FeedItem>) page.items;
          // The adapter's list changes on the handler's thread, and the adapter is told of it at once.
          WeShopCommentListView.getHandler(this.commentListView).post(new Runnable()
          {
            public void run()
            {
              WeShopCommentListView.getComments(commentListView).clear();
              WeShopCommentListView.getComments(commentListView).addAll(loaded);
              WeShopCommentListView.getAdapter(commentListView).notifyDataSetChanged();
            }
          });
          // The success task runs only when an adapter exists; the list replacement above is
          // posted either way.
          if (WeShopCommentListView.getAdapter(this.commentListView) != null)
            WeShopCommentListView.getHandler(this.commentListView).post(new CommentListLoadSuccessTask(this));
        }
        else
        {
          WeShopCommentListView.getAction(this.commentListView).url = WeShopCommentListView.getBaseUrl(this.commentListView);
          WeShopCommentListView.setSelfOnly(this.commentListView, false);
          // This branch also runs when switching back to all comments returns nothing, and it ends
          // the same way, with the unfiltered url and a cleared flag.
          WeShopCommentListView.getHandler(this.commentListView).post(() -> {
            WeShopCommentListView.getProgressDialog(this.commentListView).dismiss();
            Toast.makeText(WeShopCommentListView.getOwnerContext(this.commentListView), WeShopCommentListView.getOwnerContext(this.commentListView).getResources().getString(R.string.comment_none_own), Toast.LENGTH_SHORT).show();
          });
        }
      }
      else
        WeShopCommentListView.getHandler(this.commentListView).post(() -> {
          WeShopCommentListView.getProgressDialog(this.commentListView).dismiss();
          WeShopCommentListView.showMessage(this.commentListView, WeShopCommentListView.getOwnerContext(this.commentListView), page.status.message);
        });
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
      WeShopCommentListView.getHandler(this.commentListView).post(new CommentListLoadFailureTask(this));
    }
  }
}
