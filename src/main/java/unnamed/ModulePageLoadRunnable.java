/*
 * Shows a loaded module page either as HTML in the web view or as native content, and makes only
 * the chosen view visible. The page view is refreshed afterwards in both cases.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3503308.view.ModulePageView;

public final class ModulePageLoadRunnable
        implements Runnable
{
    private ModulePageView view;

    public ModulePageLoadRunnable(ModulePageView view)
    {
        this.view = view;
    }

    public final void run()
    {
        if (!ModulePageView.getPageData(this.view).html.equals(""))
        {
            ModulePageView.getContentView(this.view).setVisibility(View.GONE);
            ModulePageView.getWebView(this.view).setVisibility(View.VISIBLE);
            // The server base URL lets relative links and assets in the HTML resolve. The loading
            // flag stays set on this path; ModulePageWebViewClient.onPageFinished clears it.
            ModulePageView.getWebView(this.view).loadDataWithBaseURL(ServerConfig.getBaseUrl(ModulePageView.getActivity(this.view), ""), ModulePageView.getPageData(this.view).html, "text/html", "utf-8", "");
        }
        else
        {
            ModulePageView.getWebView(this.view).setVisibility(View.GONE);
            ModulePageView.getContentView(this.view).setVisibility(View.VISIBLE);

            // A color of 0 is treated as unset, so the view keeps its current background.
            if (ModulePageView.getPageData(this.view).bgColor != 0)
            {
                ModulePageView.getContentView(this.view).setBackgroundColor(ModulePageView.getPageData(this.view).bgColor);
            }
            if ((ModulePageView.getPageData(this.view).bgImageUrl != null) && (!ModulePageView.getPageData(this.view).bgImageUrl.equals(""))) {
                // The background image loads asynchronously, so it may appear after the render
                // below has already run.
                new ImageLoadTask(ModulePageView.getActivity(this.view), ModulePageView.getContentView(this.view), ModulePageView.getPageData(this.view).bgImageUrl).execute(new Void[0]);
            }


            ModulePageView.getRenderer(this.view).render(ModulePageView.getPageData(this.view), ModulePageView.getActivity(this.view));
            ModulePageView.setLoading(this.view, false);
        }

        ModulePageView.refreshPage(this.view);
    }
}
