/*
 * Holds the coupon row's text view for OrderSubmitAdapter's view recycling.
 */
package unnamed;

import android.widget.TextView;

import cn.zhui.client3503308.view.WeShopOrderSubmitView;

public final class TitleViewHolder {
	TextView titleView;

	TitleViewHolder(WeShopOrderSubmitView weShopOrderSubmitView) {
	}
}
