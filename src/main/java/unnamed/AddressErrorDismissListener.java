/*
 * A dialog click listener that keeps no reference to the view it is given and does nothing when
 * clicked.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3503308.view.WeShopReceiverAddressAddView;

public final class AddressErrorDismissListener implements DialogInterface.OnClickListener {
   public AddressErrorDismissListener(WeShopReceiverAddressAddView view) {
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
   }
}
