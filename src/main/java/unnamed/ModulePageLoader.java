/*
 * Fetches a module page on a background thread and hands the outcome to the UI. A failed result
 * goes to renderResult through the handler, a successful one is rendered directly, and an
 * exception opens the error dialog. A run that finds the page view's loading flag already set
 * returns without doing anything.
 */
package unnamed;

import cn.zhui.client3503308.view.ModulePageView;

public final class ModulePageLoader
        implements Runnable
{
    final ModulePageView pageView;

    public ModulePageLoader(ModulePageView pageView) {
        this.pageView = pageView;
    }

    public final void run()
    {
        try
        {
            if (!ModulePageView.isLoading(this.pageView))
            {
                ModulePageView.setLoading(this.pageView, true);
                ModulePageView.setPageResult(this.pageView, ApiClient.requestPage(ModulePageView.getActivity(this.pageView), ModulePageView.getPageId(this.pageView), ModulePageView.getPageType(this.pageView)));

                if (!ModulePageView.getPageData(this.pageView).result.success)
                {
                    ActionResult2 result = ModulePageView.getPageData(this.pageView).result;
                    ModulePageView.getHandler(this.pageView).post(new ModulePageResultPoster(this, result));
                }
                else
                {
                    ModulePageView.renderPage(this.pageView);
                    ModulePageView.getProgressDialog(this.pageView).dismiss();
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // Clearing the flag here lets a retry from the error dialog pass the guard above
            // instead of being skipped.
            ModulePageView.setLoading(this.pageView, false);
            ModulePageView.getProgressDialog(this.pageView).dismiss();
            ModulePageView.getHandler(this.pageView).post(new ModulePageErrorDialog(this, e));
        }
    }
}
