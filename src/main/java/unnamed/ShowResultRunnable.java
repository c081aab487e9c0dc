package unnamed;

import cn.zhui.client3503308.view.WeShopDetailPageView;

/**
 * Runs on the UI thread when a comment deletion fails, showing the result's message through the
 * detail page's showMessage together with its activity.
 */
final class ShowResultRunnable implements Runnable {
   private RemoveItemRunnable task;
   private ActionResult2 result;

   ShowResultRunnable(RemoveItemRunnable task, ActionResult2 result) {
      this.task = task;
      this.result = result;
   }

   @Override
   public final void run() {
      WeShopDetailPageView.showMessage(this.task.listener.adapter.pageView, WeShopDetailPageView.getActivity(this.task.listener.adapter.pageView), this.result.message);
   }
}
