/*
 * Posted to the view's handler when OrderLoadTask throws, it shows the exception's message in the
 * order view.
 */
package unnamed;

import cn.zhui.client3503308.view.WeShopMyOrderView;

final class OrderLoadFailureRunnable implements Runnable
{
    private OrderLoadTask task;
    private Exception error;
    
    OrderLoadFailureRunnable(OrderLoadTask task, Exception error)
    {
        this.task = task;
        this.error = error;
    }
    
    @Override
    public void run()
    {
        WeShopMyOrderView.showMessage(task.view, WeShopMyOrderView.getActivity(task.view), error.getMessage());
    }
}
