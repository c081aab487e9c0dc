/*
 * Loads one page of 20 orders for the current user at the view's page index and stores the
 * response on the view. On success it calls onOrdersLoaded. A failed status posts
 * OrderStatusMessageRunnable, while an exception clears the loading flag and posts
 * OrderLoadFailureRunnable.
 */
package unnamed;

import cn.zhui.client3503308.view.WeShopMyOrderView;

public final class OrderLoadTask implements Runnable
{
    final WeShopMyOrderView view;
    
    public OrderLoadTask(WeShopMyOrderView view)
    {
        this.view = view;
    }
    
    @Override
    public void run()
    {
        // Set first, so the flag stays raised for the whole request.
        WeShopMyOrderView.setLoading(view, true);
        
        try
        {
            WeShopMyOrderView.setOrderResult(view, ApiClient.loadOrders(WeShopMyOrderView.getActivity(view), WeShopMyOrderView.getActivity(view).userInfo.userId, 20, WeShopMyOrderView.getPageIndex(view)));
            
            if (WeShopMyOrderView.getOrderResult(view).status.success)
            {
                WeShopMyOrderView.onOrdersLoaded(view);
            }
            else
            {
                WeShopMyOrderView.getHandler(view).post(new OrderStatusMessageRunnable(this));
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            WeShopMyOrderView.setLoading(view, false);
            WeShopMyOrderView.getHandler(view).post(new OrderLoadFailureRunnable(this, e));
        }
    }
}
