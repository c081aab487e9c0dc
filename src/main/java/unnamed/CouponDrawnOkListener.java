/*
 * Closes the dialog and refreshes the coupon screen when its button is clicked. The dialog is
 * dismissed first, so the refresh happens with it gone.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.zhui.client3503308.MyCouponActivity;

public final class CouponDrawnOkListener implements View.OnClickListener {
  private MyCouponActivity activity;
  private Dialog dialog;

  public CouponDrawnOkListener(MyCouponActivity activity, Dialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    this.dialog.dismiss();
    MyCouponActivity.refresh(this.activity);
  }

}
