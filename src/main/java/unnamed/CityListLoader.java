/*
 * Fetches the region list on a background thread after a region click and acts on the outcome. A
 * failed status posts CityListPostRunnable with the server's message. A list with sub-cities opens
 * the region picker for a result. A successful list without sub-cities posts CityListFailRunnable.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import cn.zhui.client3503308.BaseActivity;
import cn.zhui.client3503308.view.WeShopReceiverAddressAddView;

final class CityListLoader implements Runnable {
   final AddressRegionClickListener owner;

   CityListLoader(AddressRegionClickListener owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      try {
         // The second argument to getCityList is 1 for this request.
         CityListInfo cityList = ApiClient.getCityList(WeShopReceiverAddressAddView.getActivity(this.owner.view), 1);
         if (!cityList.status.success) {
            WeShopReceiverAddressAddView.getHandler(this.owner.view).post(new CityListPostRunnable(this, cityList));
         } else if (cityList.hasSubCities) {
            Intent intent = new Intent(WeShopReceiverAddressAddView.getActivity(this.owner.view), BaseActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("cityListInfo", cityList);
            // Level 0 and action type 200005 go to BaseActivity. The picker is started with
            // ActionLauncher.REQUEST_PAGE, the request code AddressCityResultListener checks.
            bundle.putInt("level", 0);
            intent.putExtras(bundle);
            ActionItem action = new ActionItem();
            action.type = 200005;
            intent.putExtra("ActionItem", action);
            WeShopReceiverAddressAddView.getActivity(this.owner.view).startActivityForResult(intent, ActionLauncher.REQUEST_PAGE);
         } else {
            WeShopReceiverAddressAddView.getHandler(this.owner.view).post(new CityListFailRunnable(this));
         }

         // The dialog shown by AddressRegionClickListener is dismissed on every outcome here and
         // in the catch.
         this.owner.view.progressDialog.dismiss();
      } catch (final Exception e) {
         this.owner.view.progressDialog.dismiss();
         e.printStackTrace();
         WeShopReceiverAddressAddView.getHandler(this.owner.view).post(new Runnable() { public void run() {
            WeShopReceiverAddressAddView.showError(owner.view, WeShopReceiverAddressAddView.getActivity(owner.view), String.valueOf(e.getMessage())); } });
      }
   }
}
