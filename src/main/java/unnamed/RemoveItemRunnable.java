/*
 * Deletes a comment on the server from a worker thread, then posts either the failure message or
 * the fade-out that removes the row to the detail page's UI handler.
 */
package unnamed;

import cn.zhui.client3503308.view.WeShopDetailPageView;

final class RemoveItemRunnable implements Runnable {
   final DeleteClickListener listener;

   RemoveItemRunnable(DeleteClickListener listener) {
      this.listener = listener;
   }

   @Override
   public final void run() {
      try {
         ActionResult2 result = ApiClient.deleteComment(WeShopDetailPageView.getActivity(this.listener.adapter.pageView), this.listener.item.id);
         if(!result.success) {
            WeShopDetailPageView.getUiHandler(this.listener.adapter.pageView).post(new ShowResultRunnable(this, result));
            return;
         }

         WeShopDetailPageView.getUiHandler(this.listener.adapter.pageView).post(new CommentFadeOutRunnable(this));
      } catch (Exception e) {
         // An exception only logs, so the row stays and no message is shown.
         e.printStackTrace();
      }
   }
}
