package unnamed;

import cn.zhui.client3503308.BaseActivity;
import cn.zhui.client3503308.view.WeShopDetailPageView;

/**
 * Runs on the UI thread to show the server's message after a failed delete.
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
      WeShopDetailPageView pageView = this.task.listener.adapter.pageView;
      BaseActivity activity = WeShopDetailPageView.getActivity(this.task.listener.adapter.pageView);
      String message = this.result.message;
      WeShopDetailPageView.showMessage(pageView, activity, message);
   }
}
