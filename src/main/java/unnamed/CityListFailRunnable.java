/*
 * CityListLoader posts this when the list has no sub-cities. It posts CityListFailToastRunnable to
 * the same handler to show the failure message.
 */
package unnamed;

import cn.zhui.client3503308.view.WeShopReceiverAddressAddView;

final class CityListFailRunnable implements Runnable {
   final CityListLoader loader;

   CityListFailRunnable(CityListLoader loader) {
      this.loader = loader;
   }

   @Override
   public final void run() {
      WeShopReceiverAddressAddView.getHandler(this.loader.owner.view).post(new CityListFailToastRunnable(this));
   }
}
