package unnamed;

import android.widget.Toast;

import cn.zhui.client3503308.view.WeShopLoginView;

/**
 * Posted to the UI thread after a successful phone login: toasts the status message, then finishes
 * the login activity. The current user is stored before this is posted.
 */
final class LoginSuccessRunnable implements Runnable {
   private PhoneLoginRunnable task;
   private LoginResult2 result;

   LoginSuccessRunnable(PhoneLoginRunnable task, LoginResult2 result) {
      this.task = task;
      this.result = result;
   }

   @Override
   public final void run() {
      Toast.makeText(WeShopLoginView.getActivity(this.task.clickListener.loginView), this.result.status.message, Toast.LENGTH_SHORT).show();
      WeShopLoginView.getActivity(this.task.clickListener.loginView).finish();
   }
}
