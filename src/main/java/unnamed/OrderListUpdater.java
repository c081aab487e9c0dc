/*
 * Merges a loaded page of orders into the order list and clears the view's loading flag. The
 * page's orders are appended to the view's order list. For page 1 or lower a new OrderListAdapter
 * is made and set on the list view; for later pages the existing adapter is pointed at the list
 * and refreshed.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3503308.view.WeShopMyOrderView;

import java.util.ArrayList;

public final class OrderListUpdater implements Runnable
{
    private WeShopMyOrderView view;
    
    public OrderListUpdater(WeShopMyOrderView view)
    {
        this.view = view;
    }
    
    @Override
    public void run()
    {
        WeShopMyOrderView.getLoadingFooter(view).setVisibility(View.GONE);
        
        if (WeShopMyOrderView.getOrderResult(view).orders.size() > 0)
        {
            for (OrderGroup order : (ArrayList<OrderGroup>)WeShopMyOrderView.getOrderResult(view).orders)
            {
                WeShopMyOrderView.getOrders(view).add(order);
            }
            
            if (WeShopMyOrderView.getPageIndex(view) > 1)
            {
                WeShopMyOrderView.getAdapter(view).items = WeShopMyOrderView.getOrders(view);
                WeShopMyOrderView.getAdapter(view).notifyDataSetChanged();
            }
            else
            {
                WeShopMyOrderView.setAdapter(view, new OrderListAdapter(view, WeShopMyOrderView.getActivity(view), WeShopMyOrderView.getListConfig(view), WeShopMyOrderView.getOrders(view)));
                WeShopMyOrderView.getListView(view).setAdapter(WeShopMyOrderView.getAdapter(view));
            }
        }
        
        // Also cleared when the page is empty, as is the footer hidden above.
        WeShopMyOrderView.setLoading(view, false);
    }
}
