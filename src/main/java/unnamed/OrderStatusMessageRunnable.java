package unnamed;

import cn.zhui.client3503308.view.WeShopMyOrderView;

/**
 * Runs only when the order response reports failure.
 */
final class OrderStatusMessageRunnable implements Runnable
{
    /**
     * The message is read from the view's order result when this runs, not when it is posted.
     */
    private OrderLoadTask task;
    
    OrderStatusMessageRunnable(OrderLoadTask task)
    {
        this.task = task;
    }
    
    @Override
    public void run()
    {
        // Shows the server's message for an unsuccessful order response
        WeShopMyOrderView.showMessage(task.view, WeShopMyOrderView.getActivity(task.view), WeShopMyOrderView.getOrderResult(task.view).status.message);
    }
}
