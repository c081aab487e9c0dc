/*
 * On click, shows the view's progress dialog on the UI thread and starts CityListLoader on a new
 * thread, which dismisses the dialog.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3503308.view.WeShopReceiverAddressAddView;

public final class AddressRegionClickListener implements View.OnClickListener {
   final WeShopReceiverAddressAddView view;

   public AddressRegionClickListener(WeShopReceiverAddressAddView view) {
      this.view = view;
   }

   @Override
   public final void onClick(View v) {
      this.view.progressDialog.show();
      (new Thread(new CityListLoader(this))).start();
   }
}
