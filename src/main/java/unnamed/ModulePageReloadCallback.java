/*
 * Reload hook that forwards each onReload call to the module page view's reloadPage.
 */
package unnamed;

import cn.zhui.client3503308.view.ModulePageView;

public final class ModulePageReloadCallback implements PageAction
{
    private ModulePageView view;

    public ModulePageReloadCallback(ModulePageView view)
    {
        this.view = view;
    }

    @Override
    public final void onReload()
    {
        ModulePageView.reloadPage(this.view);
    }
}
