/*
 * Runnable that WeiboDetailLoadTask posts to the UI handler; it asks the detail view to show its
 * action dialog for the given status, using the view's activity.
 */
package unnamed;

import cn.zhui.client3503308.view.WeiboDetailPageView;

final class WeiboDetailActionDialogTask implements Runnable
{

    WeiboDetailActionDialogTask(WeiboDetailLoadTask weiboDetailLoadTask, ActionResult2 actionResult2)
    {
        task = weiboDetailLoadTask;
        result = actionResult2;
    }

    @Override
    public final void run()
    {
        task.view.showActionDialog(WeiboDetailPageView.getActivity(task.view), result);
    }

    private WeiboDetailLoadTask task;
    private ActionResult2 result;
}
