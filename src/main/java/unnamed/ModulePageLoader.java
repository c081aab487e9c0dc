package unnamed;

import cn.zhui.client3503308.view.ModulePageView;

/**
 * Fetches the page off the UI thread; results reach the views through posted runnables.
 */
public final class ModulePageLoader
        implements Runnable
{
    final ModulePageView loader;

    public ModulePageLoader(ModulePageView loader) {
        this.loader = loader;
    }

    public final void run()
    {
        try
        {
            // A run while another is loading returns at once; the flag is set before the request.
            if (!ModulePageView.isLoading(this.loader))
            {
                ModulePageView.setLoading(this.loader, true);
                ModulePageView.setPageResult(this.loader, ApiClient.requestPage(ModulePageView.getActivity(this.loader), ModulePageView.getPageId(this.loader), ModulePageView.getPageType(this.loader)));

                // A failed result goes to the handler for display instead of being rendered.
                if (!ModulePageView.getPageData(this.loader).result.success)
                {
                    ActionResult2 result = ModulePageView.getPageData(this.loader).result;
                    ModulePageView.getHandler(this.loader).post(new ModulePageResultPoster(this, result));
                }
                else
                {
                    ModulePageView.renderPage(this.loader);
                    ModulePageView.getProgressDialog(this.loader).dismiss();
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // On an exception the flag is cleared first, so a retry from the dialog is not
            // skipped.
            ModulePageView.setLoading(this.loader, false);
            ModulePageView.getProgressDialog(this.loader).dismiss();
            ModulePageView.getHandler(this.loader).post(new ModulePageErrorDialog(this, e));
        }
    }
}
