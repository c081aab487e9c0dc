/*
 * Refreshes the coupon screen when it receives a message whose what is 1, the code the accept and
 * reject tasks send after a successful request.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.zhui.client3503308.MyCouponActivity;

public final class CouponHandler extends Handler {
  private MyCouponActivity activity;

  public CouponHandler(MyCouponActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message msg) {
    if (msg.what == 1) {
      MyCouponActivity.refresh(this.activity);
    }

    // Every message, handled or not, is also passed on to the base Handler.
    super.handleMessage(msg);
  }
}
