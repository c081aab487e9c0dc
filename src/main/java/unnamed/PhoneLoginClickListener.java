/*
 * Login button handler: hides the keyboard tied to the code input's window, then runs
 * PhoneLoginRunnable on a new thread so the network request stays off the UI thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3503308.view.WeShopLoginView;

public final class PhoneLoginClickListener implements View.OnClickListener {
   final WeShopLoginView loginView;

   public PhoneLoginClickListener(WeShopLoginView loginView) {
      this.loginView = loginView;
   }

   @Override
   public final void onClick(View v) {
      WeShopLoginView.getInputMethodManager(this.loginView).hideSoftInputFromWindow(WeShopLoginView.getCodeInput(this.loginView).getWindowToken(), 0);
      (new Thread(new PhoneLoginRunnable(this))).start();
   }
}
