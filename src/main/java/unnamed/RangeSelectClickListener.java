package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.zhui.client3503308.R;
import cn.zhui.client3503308.component.MyRange;
import cn.zhui.client3503308.view.WeShopOrderSubmitView;

/**
 * Confirms a quantity picked on a range dialog. It closes the dialog, writes the value back to
 * the view and asks for the figures again with the coupon already chosen.
 */
public final class RangeSelectClickListener implements View.OnClickListener {
   private WeShopOrderSubmitView view;
   private Dialog dialog;
   private MyRange range;

   public RangeSelectClickListener(WeShopOrderSubmitView view, Dialog dialog, MyRange range) {
      this.view = view;
      this.dialog = dialog;
      this.range = range;
   }

   @Override
   public final void onClick(View v) {
      // The dialog is dismissed before the state update, so it closes even if the update throws.
      this.dialog.dismiss();
      DetailSubmitInfo info = WeShopOrderSubmitView.getSubmitInfo(this.view);
      info.quantity = this.range.getValue();
      // The range is read again here, and it gives the same value that was stored into
      // info.quantity.
      WeShopOrderSubmitView.getQuantityText(this.view).setText(String.format(this.view.getResources().getString(R.string.range_amount_fmt), this.range.getValue()));
      new SubmitCouponClickListener(this.view).load(info.couponId);
   }
}
