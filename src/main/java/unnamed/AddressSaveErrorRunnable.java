/*
 * AddressSaveTask posts this to the view's handler when adding a new address fails. It passes the
 * add result's status message to the view's showError on the UI thread.
 */
package unnamed;

import cn.zhui.client3503308.view.WeShopReceiverAddressAddView;

final class AddressSaveErrorRunnable implements Runnable {
   private AddressSaveTask task;
   private AddAddressResult result;

   AddressSaveErrorRunnable(AddressSaveTask task, AddAddressResult result) {
      this.task = task;
      this.result = result;
   }

   @Override
   public final void run() {
      WeShopReceiverAddressAddView.showError(this.task.listener.view, WeShopReceiverAddressAddView.getActivity(this.task.listener.view), this.result.status.message);
   }
}
