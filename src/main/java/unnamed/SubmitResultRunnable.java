/*
 * Posted by SubmitOrderTask when the server rejects a submission, it shows the response's status
 * message on the order cart view.
 */
package unnamed;

import cn.zhui.client3503308.view.WeShopOrderCartView;

final class SubmitResultRunnable implements Runnable
{
    private SubmitOrderTask task;
    private SubmitResult result;

    SubmitResultRunnable(SubmitOrderTask task, SubmitResult result)
    {
        this.task = task;
        this.result = result;
    }

    @Override
    public void run()
    {
        WeShopOrderCartView.showMessage(task.dialogRunnable.listener.view, WeShopOrderCartView.getActivity(task.dialogRunnable.listener.view), this.result.status.message);
    }
}
