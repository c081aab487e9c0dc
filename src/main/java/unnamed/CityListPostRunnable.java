/*
 * CityListLoader posts this when the city list request reports failure. On the UI thread it passes
 * that result's status message to the address view's showError.
 */
package unnamed;

import cn.zhui.client3503308.view.WeShopReceiverAddressAddView;

final class CityListPostRunnable implements Runnable {
   private CityListLoader loader;
   private CityListInfo cityList;

   CityListPostRunnable(CityListLoader loader, CityListInfo cityList) {
      this.loader = loader;
      this.cityList = cityList;
   }

   @Override
   public final void run() {
      WeShopReceiverAddressAddView.showError(this.loader.owner.view, WeShopReceiverAddressAddView.getActivity(this.loader.owner.view), this.cityList.status.message);
   }
}
