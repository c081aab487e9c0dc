/*
 * Carries an unsuccessful page result from the loader's background thread to the UI thread, where
 * the page view renders it against its activity.
 */
package unnamed;

import cn.zhui.client3503308.view.ModulePageView;

final class ModulePageResultPoster
        implements Runnable
{
    private ModulePageLoader loader;
    private ActionResult2 result;

    ModulePageResultPoster(ModulePageLoader loader, ActionResult2 result)
    {
        this.loader = loader;
        this.result = result;
    }

    public final void run()
    {
        this.loader.pageView.renderResult(ModulePageView.getActivity(this.loader.pageView), this.result);
    }
}
