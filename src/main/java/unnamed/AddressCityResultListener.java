/*
 * Receives the region picker's result and copies the chosen regions into the address form. The
 * list from the "preCity" extra is stored on the view. Its first three entries, where present,
 * fill the province, city and district texts and the matching ids on the receiver info, in that
 * order.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3503308.view.WeShopReceiverAddressAddView;

public final class AddressCityResultListener implements ActivityResultCallback {
   private WeShopReceiverAddressAddView view;

   public AddressCityResultListener(WeShopReceiverAddressAddView view) {
      this.view = view;
   }

   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      // Only a REQUEST_PAGE request that comes back with result code 10000 is handled; any other
      // request or result code leaves the form unchanged.
      if (requestCode == ActionLauncher.REQUEST_PAGE && resultCode == 10000) {
         // The stored list replaces the view's previous one, even when the extra is absent and
         // getParcelableArrayListExtra gives null.
         WeShopReceiverAddressAddView.setCityList(this.view, data.getParcelableArrayListExtra("preCity"));
         // A null or empty list leaves every field as it was. A two-entry list, for example, sets
         // province and city but keeps the old district text and id.
         if (WeShopReceiverAddressAddView.getCityList(this.view) != null && WeShopReceiverAddressAddView.getCityList(this.view).size() > 0) {
            WeShopReceiverAddressAddView.getProvinceText(this.view).setText(WeShopReceiverAddressAddView.getCityList(this.view).get(0).name);
            WeShopReceiverAddressAddView.getReceiverInfo(this.view).provinceId = WeShopReceiverAddressAddView.getCityList(this.view).get(0).id;
            if (WeShopReceiverAddressAddView.getCityList(this.view).size() > 1) {
               WeShopReceiverAddressAddView.getCityText(this.view).setText(WeShopReceiverAddressAddView.getCityList(this.view).get(1).name);
               WeShopReceiverAddressAddView.getReceiverInfo(this.view).cityId = WeShopReceiverAddressAddView.getCityList(this.view).get(1).id;
               if (WeShopReceiverAddressAddView.getCityList(this.view).size() > 2) {
                  WeShopReceiverAddressAddView.getDistrictText(this.view).setText(WeShopReceiverAddressAddView.getCityList(this.view).get(2).name);
                  WeShopReceiverAddressAddView.getReceiverInfo(this.view).districtId = WeShopReceiverAddressAddView.getCityList(this.view).get(2).id;
               }
            }
         }
      }
   }
}
