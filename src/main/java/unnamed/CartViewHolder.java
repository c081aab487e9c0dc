/*
 * Holds the views of either cart row layout. Only the fields of the inflated layout are set, and
 * OrderCartAdapter checks which ones are null to tell which layout a recycled row has.
 */
package unnamed;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3503308.view.WeShopOrderCartView;

public final class CartViewHolder {
	TextView nameView;
	TextView priceView;
	EditText amountEdit;
	TextView titleView;
	TextView quantityView;
	TextView subtitleView;
	TextView detailView;
	TextView noteView;
	TextView tagView;
	LinearLayout expandLayout;
	RelativeLayout listLayout;
	RelativeLayout extraLayout;
	TextView actionView;
	TextView specView;

	CartViewHolder(WeShopOrderCartView weShopOrderCartView) {
	}
}
