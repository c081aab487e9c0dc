/*
 * Holds the five TextViews of one receiver address row, so the adapter looks them up once per
 * inflated view. The constructor argument isn't stored.
 */
package unnamed;

import android.widget.TextView;

import cn.zhui.client3503308.view.WeShopReceiverAddressMgtView;

public final class ReceiverAddressHolder {

	TextView nameText, phoneText, postcodeText, addressText, defaultBadge;
	
	ReceiverAddressHolder(WeShopReceiverAddressMgtView view) {
	}
}
