/*
 * Checks the phone input before requesting a login code: an empty field or one not exactly 11
 * characters long gets a long toast. Otherwise the code request starts on a new thread and a
 * 60-second button countdown starts at once, without waiting for the request's result.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.zhui.client3503308.R;
import cn.zhui.client3503308.view.WeShopLoginView;

public final class SendCodeClickListener implements View.OnClickListener {
   final WeShopLoginView loginView;

   public SendCodeClickListener(WeShopLoginView loginView) {
      this.loginView = loginView;
   }

   @Override
   public final void onClick(View v) {
      if(WeShopLoginView.getPhoneInput(this.loginView).getText().length() == 0) {
         Toast.makeText(WeShopLoginView.getActivity(this.loginView), R.string.phone_empty, Toast.LENGTH_LONG).show();
      } else if(WeShopLoginView.getPhoneInput(this.loginView).getText().length() != 11) {
         Toast.makeText(WeShopLoginView.getActivity(this.loginView), R.string.phone_invalid, Toast.LENGTH_LONG).show();
      } else {
         (new Thread(new SendCodeRunnable(this))).start();
         (new CountdownTask(this.loginView)).executeOnExecutor(android.os.AsyncTask.THREAD_POOL_EXECUTOR, new Integer[]{60});
      }
   }
}
