package unnamed;

import android.view.View;

import cn.zhui.client3503308.view.WeShopLoginView;

/**
 * Hides the keyboard, then logs in with phone and code on a background thread.
 */
public final class LoginClickListener3 implements View.OnClickListener {
   final WeShopLoginView loginView;

   public LoginClickListener3(WeShopLoginView loginView) {
      this.loginView = loginView;
   }

   @Override
   public final void onClick(View v) {
      WeShopLoginView.getInputMethodManager(this.loginView).hideSoftInputFromWindow(WeShopLoginView.getCodeInput(this.loginView).getWindowToken(), 0);
      (new Thread(new LoginRunnable2(this))).start();
   }
}
