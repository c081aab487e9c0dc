/*
 * Carries an unsuccessful fetch result from the load thread to the UI thread, where the view's
 * showResult presents it with the page's activity.
 */
package unnamed;

import cn.zhui.client3503308.view.CommodityDetailPageView;

final class LoadResultPoster implements Runnable
{
	private CommodityDetailLoadTask task;
	private ActionResult2 result;

    LoadResultPoster(CommodityDetailLoadTask task, ActionResult2 result)
    {
    	this.task = task;
    	this.result = result;
    }

    @Override
    public final void run()
    {
    	task.view.showResult(CommodityDetailPageView.getActivity(task.view), result);
    }
}
