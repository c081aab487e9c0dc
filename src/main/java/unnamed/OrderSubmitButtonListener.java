/*
 * On click, launches the action item of the order submit view's submit item in the view's
 * activity. The item is read when the click happens, so later changes to it are used.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3503308.view.WeShopOrderSubmitView;

public final class OrderSubmitButtonListener implements View.OnClickListener {
   private WeShopOrderSubmitView view;

   public OrderSubmitButtonListener(WeShopOrderSubmitView view) {
      this.view = view;
   }

   @Override
   public final void onClick(View v) {
      ActionLauncher.launch(WeShopOrderSubmitView.getActivity(this.view),
              WeShopOrderSubmitView.getSubmitItem(this.view).actionItem,
              null);
   }
}
