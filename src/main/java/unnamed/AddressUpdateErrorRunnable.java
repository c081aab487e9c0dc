package unnamed;

import cn.zhui.client3503308.view.WeShopReceiverAddressAddView;

/**
 * AddressSaveTask posts this when saving an edited address fails. On the UI thread it passes the
 * ActionResult2 message to the view's showError.
 */
final class AddressUpdateErrorRunnable implements Runnable {
   private AddressSaveTask task;
   private ActionResult2 result;

   AddressUpdateErrorRunnable(AddressSaveTask task, ActionResult2 result) {
      this.task = task;
      this.result = result;
   }

   @Override
   public final void run() {
      WeShopReceiverAddressAddView.showError(this.task.listener.view, WeShopReceiverAddressAddView.getActivity(this.task.listener.view), this.result.message);
   }
}
