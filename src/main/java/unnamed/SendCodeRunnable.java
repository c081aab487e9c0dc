package unnamed;

import cn.zhui.client3503308.BaseActivity;
import cn.zhui.client3503308.view.WeShopLoginView;

/**
 * Background request that asks the server to text a login code; only failures are reported to the
 * user.
 */
final class SendCodeRunnable implements Runnable {
   final SendCodeClickListener clickListener;

   SendCodeRunnable(SendCodeClickListener clickListener) {
      this.clickListener = clickListener;
   }

   @Override
   public final void run() {
      try {
         BaseActivity activity = WeShopLoginView.getActivity(this.clickListener.loginView);
         String phone = WeShopLoginView.getPhoneInput(this.clickListener.loginView).getText().toString();
         // The phone is put into the query string without URL encoding.
         String url = ServerConfig.getBaseUrl(activity, "") + "/weshop/login/WsUserLoginSendPhoneCode." + ServerConfig.pageExtension + "?phone=" + phone + ServerConfig.getCommonParams(activity);
         ActionResult2 result = new ActionResult2(HttpClient.request(activity, url, 0, true, false).getField("StatusInfo"));
         if(!result.success) {
            // Success posts nothing; the running countdown is the only feedback.
            WeShopLoginView.getUiHandler(this.clickListener.loginView).post(new ShowSendCodeResultRunnable(this, result));
         }

      } catch (Exception e) {
         e.printStackTrace();
      }
   }
}
