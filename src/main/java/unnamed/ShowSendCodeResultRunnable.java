package unnamed;

import cn.zhui.client3503308.BaseActivity;
import cn.zhui.client3503308.view.WeShopLoginView;

/**
 * Shows a failed code request's message on the UI thread through the login view's showMessage,
 * passing the view, its activity and the message. After an exception that message is the generic
 * error text set in SendCodeRunnable.
 */
final class ShowSendCodeResultRunnable implements Runnable {
   private SendCodeRunnable task;
   private ActionResult2 result;

   ShowSendCodeResultRunnable(SendCodeRunnable task, ActionResult2 result) {
      this.task = task;
      this.result = result;
   }

   @Override
   public final void run() {
      WeShopLoginView loginView = this.task.clickListener.loginView;
      BaseActivity activity = WeShopLoginView.getActivity(this.task.clickListener.loginView);
      String message = this.result.message;
      WeShopLoginView.showMessage(loginView, activity, message);
   }
}
