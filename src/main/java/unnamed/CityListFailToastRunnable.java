/*
 * The second posted step when the list has no sub-cities. It reaches the address view through
 * CityListFailRunnable and its loader, and passes the city_list_failed string to showError.
 */
package unnamed;

import cn.zhui.client3503308.R;
import cn.zhui.client3503308.view.WeShopReceiverAddressAddView;

final class CityListFailToastRunnable implements Runnable {
   private CityListFailRunnable parent;

   CityListFailToastRunnable(CityListFailRunnable parent) {
      this.parent = parent;
   }

   @Override
   public final void run() {
      WeShopReceiverAddressAddView.showError(this.parent.loader.owner.view, WeShopReceiverAddressAddView.getActivity(this.parent.loader.owner.view), this.parent.loader.owner.view.getResources().getString(R.string.city_list_failed));
   }
}
