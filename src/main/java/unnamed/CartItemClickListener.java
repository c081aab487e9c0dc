/*
 * Opens the cart view's coupon dialog for one entry's group when a row is tapped, looking up that
 * group's item infos and coupons in the cart view's maps at click time.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3503308.view.WeShopOrderCartView;

final class CartItemClickListener implements View.OnClickListener {
	private CartEntry item;
	private OrderCartAdapter adapter;

	CartItemClickListener(OrderCartAdapter adapter, CartEntry item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		WeShopOrderCartView.showCouponDialog(this.adapter.cartView, item.groupId, this.adapter.cartView.itemInfoMap
				.get(item.groupId), this.adapter.cartView.couponMap
				.get(item.groupId));
	}
}
