/*
 * Holds one cart entry's coupon choice; OrderCartItemClickListener sets selectedId to -1 when no
 * coupon is chosen.
 */
package unnamed;

import cn.zhui.client3503308.view.WeShopOrderCartView;

public final class CartSelection {
    public boolean selected = false;
    public int selectedId = -1;
    public int index;

    public CartSelection(WeShopOrderCartView view) {}
}
