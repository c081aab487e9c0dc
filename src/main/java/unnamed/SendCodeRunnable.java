/*
 * Requests a login code for the entered phone number on a worker thread and reports only problems:
 * an unsuccessful status, or any exception, is posted to the UI as a message through
 * ShowSendCodeResultRunnable. Success posts nothing, so the countdown started alongside is the
 * only feedback.
 */
package unnamed;

import cn.zhui.client3503308.BaseActivity;
import cn.zhui.client3503308.R;
import cn.zhui.client3503308.view.WeShopLoginView;

import java.net.URLEncoder;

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
         String url = ServerConfig.getBaseUrl(activity, "") + "/weshop/login/WsUserLoginSendPhoneCode." + ServerConfig.pageExtension + "?phone=" + URLEncoder.encode(phone, "UTF-8") + ServerConfig.getCommonParams(activity);
         // Only the StatusInfo field of the response is parsed into the result.
         ActionResult2 result = new ActionResult2(HttpClient.request(activity, url, 0, true, false).getField("StatusInfo"));
         if(!result.success) {
            WeShopLoginView.getUiHandler(this.clickListener.loginView).post(new ShowSendCodeResultRunnable(this, result));
         }

      } catch (Exception e) {
         e.printStackTrace();
         // The result is built from null and given the generic error text, so exceptions use the
         // same message path as a failed status.
         ActionResult2 result = new ActionResult2(null);
         result.message = WeShopLoginView.getActivity(this.clickListener.loginView).getString(R.string.global_result_error);
         WeShopLoginView.getUiHandler(this.clickListener.loginView).post(new ShowSendCodeResultRunnable(this, result));
      }
   }
}
