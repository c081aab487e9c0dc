/*
 * On click, checks the new-address form and, if every check passes, fills the receiver info and
 * saves it in the background. Checks run in a fixed order: region, street, name, mobile, post
 * code. The first one that fails shows a short toast and stops. Each field that passes is written
 * to the receiver info before the next check, so a failed attempt can leave earlier fields
 * updated.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.zhui.client3503308.R;
import cn.zhui.client3503308.view.WeShopReceiverAddressAddView;

public final class AddressSaveClickListener implements View.OnClickListener {
   final WeShopReceiverAddressAddView view;

   public AddressSaveClickListener(WeShopReceiverAddressAddView view) {
      this.view = view;
   }

   @Override
   public final void onClick(View v) {
      // A region id of zero counts as not chosen, so province, city and district must all be
      // non-zero.
      if (WeShopReceiverAddressAddView.getReceiverInfo(this.view).provinceId != 0 && WeShopReceiverAddressAddView.getReceiverInfo(this.view).cityId != 0 && WeShopReceiverAddressAddView.getReceiverInfo(this.view).districtId != 0) {
         if (WeShopReceiverAddressAddView.getAddressEdit(this.view).getText().length() == 0) {
            Toast.makeText(WeShopReceiverAddressAddView.getActivity(this.view), R.string.address_street_required, Toast.LENGTH_SHORT).show();
         } else {
            WeShopReceiverAddressAddView.getReceiverInfo(this.view).address = WeShopReceiverAddressAddView.getAddressEdit(this.view).getText().toString();
            if (WeShopReceiverAddressAddView.getNameEdit(this.view).getText().length() == 0) {
               Toast.makeText(WeShopReceiverAddressAddView.getActivity(this.view), R.string.address_name_required, Toast.LENGTH_SHORT).show();
            } else {
               WeShopReceiverAddressAddView.getReceiverInfo(this.view).receiverName = WeShopReceiverAddressAddView.getNameEdit(this.view).getText().toString();
               if (WeShopReceiverAddressAddView.getMobileEdit(this.view).getText().length() == 0) {
                  Toast.makeText(WeShopReceiverAddressAddView.getActivity(this.view), R.string.address_mobile_required, Toast.LENGTH_SHORT).show();
               } else {
                  WeShopReceiverAddressAddView.getReceiverInfo(this.view).mobileNumber = WeShopReceiverAddressAddView.getMobileEdit(this.view).getText().toString();
                  if (WeShopReceiverAddressAddView.getPostCodeEdit(this.view).getText().length() == 0) {
                     Toast.makeText(WeShopReceiverAddressAddView.getActivity(this.view), R.string.address_postcode_required, Toast.LENGTH_SHORT).show();
                  } else {
                     WeShopReceiverAddressAddView.getReceiverInfo(this.view).postCode = WeShopReceiverAddressAddView.getPostCodeEdit(this.view).getText().toString();
                     // Joins the three region texts and the street with single spaces. Province A,
                     // city B, district C and street "5 Main St" give "A B C 5 Main St".
                     WeShopReceiverAddressAddView.getReceiverInfo(this.view).fullAddress = WeShopReceiverAddressAddView.getProvinceText(this.view).getText() + " " + WeShopReceiverAddressAddView.getCityText(this.view).getText() + " " + WeShopReceiverAddressAddView.getDistrictText(this.view).getText() + " " + WeShopReceiverAddressAddView.getReceiverInfo(this.view).address;
                     // The default flag is read from the view at save time, not tracked as the box
                     // changes.
                     WeShopReceiverAddressAddView.getReceiverInfo(this.view).isDefault = WeShopReceiverAddressAddView.isDefaultChecked(this.view);
                     // The dialog is shown here on the UI thread; AddressSaveTask dismisses it
                     // after a success, a failed status or an exception.
                     this.view.progressDialog.show();
                     (new Thread(new AddressSaveTask(this))).start();
                  }
               }
            }
         }
      } else {
         Toast.makeText(WeShopReceiverAddressAddView.getActivity(this.view), R.string.address_region_required, Toast.LENGTH_SHORT).show();
      }
   }
}
