/*
 * Refresh hook that forwards each onRefresh call to the module page view's refreshPage without
 * starting a loader thread.
 */
package unnamed;

import cn.zhui.client3503308.view.ModulePageView;

public final class ModulePageRefreshCallback implements Reloadable
{
    private ModulePageView view;

    public ModulePageRefreshCallback(ModulePageView view)
    {
        this.view = view;
    }

    @Override
    public final void onRefresh()
    {
        ModulePageView.refreshPage(this.view);
    }
}
