/*
 * Holds the coupon row's text view for CartTitleAdapter's view recycling; the argument is unused.
 */
package unnamed;

import android.widget.TextView;

import cn.zhui.client3503308.view.WeShopOrderCartView;

public final class CartTitleViewHolder {
	TextView titleView;

	CartTitleViewHolder(WeShopOrderCartView weShopOrderCartView) {		
	}
}
