/*
 * Asks the server to reject one coupon log entry and, on success, tells the coupon screen to
 * refresh. The URL joins the base URL, the reject path, the logId query value and the common
 * parameters.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import cn.zhui.client3503308.MyCouponActivity;

public final class RejectCouponTask implements Runnable {
  private MyCouponActivity activity;
  private int logId;

  public RejectCouponTask(MyCouponActivity activity, int logId) {
    this.activity = activity;
    this.logId = logId;
  }

  @Override
  public final void run() {
    try {
      Context context = MyCouponActivity.getContext(this.activity);

      String url = ServerConfig.getBaseUrl(context, "");
      url += "/weshop/coupon/WsRejectCoupon.json";
      url = url + "?logId=" + this.logId;
      url += ServerConfig.getCommonParams(context);
      // Only the StatusInfo field of the response is parsed, and its success flag decides whether
      // message 1 is sent.
      ActionResult2 result = new ActionResult2(HttpClient.request(context, url, 0, true, false).getField("StatusInfo"));
      if (result.success) {
        Message msg = new Message();
        msg.what = 1;
        MyCouponActivity.getHandler(this.activity).sendMessage(msg);
      }
    }
    catch (Exception e) {
      // Any failure, including a network error, is printed and dropped, so no message is sent and
      // the screen is not refreshed.
      e.printStackTrace();
    }
  }
}
