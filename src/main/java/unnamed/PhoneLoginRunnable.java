/*
 * Performs phone-and-code login on a worker thread. It reads both inputs, sends them URL-encoded
 * to the login endpoint, and on success stores the user globally before posting
 * LoginSuccessRunnable; otherwise it posts LoginFailureRunnable, and any exception posts a generic
 * error toast. Every UI step goes through the login view's handler.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3503308.BaseActivity;
import cn.zhui.client3503308.MyApplication;
import cn.zhui.client3503308.R;
import cn.zhui.client3503308.view.WeShopLoginView;

import java.net.URLEncoder;

final class PhoneLoginRunnable implements Runnable {
   final PhoneLoginClickListener clickListener;

   PhoneLoginRunnable(PhoneLoginClickListener clickListener) {
      this.clickListener = clickListener;
   }

   @Override
   public final void run() {
      try {
         BaseActivity activity = WeShopLoginView.getActivity(this.clickListener.loginView);
         String phone = WeShopLoginView.getPhoneInput(this.clickListener.loginView).getText().toString();
         String code = WeShopLoginView.getCodeInput(this.clickListener.loginView).getText().toString();
         // Both inputs are UTF-8 URL-encoded so characters like & or + stay inside their values;
         // the common parameters are appended last.
         String url = ServerConfig.getBaseUrl(activity, "") + "/weshop/login/WsUserLoginByPhone." + ServerConfig.pageExtension + "?phone=" + URLEncoder.encode(phone, "UTF-8") + "&code=" + URLEncoder.encode(code, "UTF-8") + ServerConfig.getCommonParams(activity);
         LoginResult2 result = new LoginResult2(HttpClient.request(activity, url, 0, true, false));
         if(result.status.success) {
            // Stored before posting, so the user is in place by the time the success runnable
            // finishes the activity.
            MyApplication.currentUser = result.user;
            WeShopLoginView.getUiHandler(this.clickListener.loginView).post(new LoginSuccessRunnable(this, result));
            // Returning here keeps the failure post below from also running.
            return;
         }

         WeShopLoginView.getUiHandler(this.clickListener.loginView).post(new LoginFailureRunnable(this, result));
      } catch (Exception e) {
         e.printStackTrace();
         WeShopLoginView.getUiHandler(this.clickListener.loginView).post(new Runnable() {
            @Override
            public final void run() {
               Toast.makeText(WeShopLoginView.getActivity(clickListener.loginView), R.string.global_result_error, Toast.LENGTH_SHORT).show();
            }
         });
      }

   }
}
