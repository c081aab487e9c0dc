/*
 * Forwards an OrderInfo to WeShopMyOrderView so the view shows it.
 */
package unnamed;

import cn.zhui.client3503308.view.WeShopMyOrderView;

public class OrderViewLoader
{
    public final WeShopMyOrderView view;
    
    public OrderViewLoader(final WeShopMyOrderView view) {
        this.view = view;
    }
    
    public void loadOrder(final OrderInfo order) {
        this.view.showOrder(order);
    }
}
