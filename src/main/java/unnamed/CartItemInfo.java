/*
 * Plain holder for one cart item's fields, filled in by callers; the constructor ignores its
 * argument.
 */
package unnamed;

import cn.zhui.client3503308.view.WeShopOrderCartView;

public final class CartItemInfo {
	public String name;
	public String specText;
	public int quantity;
	public int sellerId;
	public String freightLabel;
	public String freightText;

	public CartItemInfo(WeShopOrderCartView weShopOrderCartView) {		
	}
}
