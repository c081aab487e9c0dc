/*
 * Loads a person detail page on a background thread through the social page request. On success it
 * shows the page's HTML; a failed result is posted to the UI for rendering, and an exception posts
 * the error dialog. A run that finds the view's loading flag already set returns at once.
 */
package unnamed;

import cn.zhui.client3503308.view.PersonDetailPageView;

public final class PersonDetailLoader implements Runnable {
    final PersonDetailPageView view;

    public PersonDetailLoader(PersonDetailPageView view)
    {
        this.view = view;
    }

    public final void run()
    {
        if (!PersonDetailPageView.isLoading(this.view))
        {
            PersonDetailPageView.setLoading(this.view, true);

            ContentResult pageResult = null;
            ApiClient.log("ZhuiDebug", "StartLoadingHtml");

            try
            {
                // The request is built from the page data's type, action id and action parameter,
                // and the page data object itself is passed in as well. The result is stored on
                // the view and then read back from it.
                pageResult = ApiClient.loadSocialPage(PersonDetailPageView.getRenderer(this.view), PersonDetailPageView.getPageData(this.view).type, PersonDetailPageView.getPageData(this.view).actionId, "", PersonDetailPageView.getPageData(this.view).actionParam, 1, 0, "", "", 200, PersonDetailPageView.getPageData(this.view), true);
                PersonDetailPageView.setPageResult(this.view, pageResult);
                ApiClient.log("ZhuiDebug", "EndLoadingHtml");

                if (!PersonDetailPageView.getPageResult(this.view).result.success)
                {
                    ActionResult2 result = PersonDetailPageView.getPageResult(this.view).result;
                    PersonDetailPageView.getHandler(this.view).post(new PersonDetailResultPoster(this, result));
                }
                else
                {
                    PersonDetailPageView.showPageHtml(this.view, PersonDetailPageView.getRenderer(this.view), PersonDetailPageView.getPageResult(this.view).data.html);
                    PersonDetailPageView.setLoading(this.view, false);
                    PersonDetailPageView.getProgressDialog(this.view).dismiss();
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                // Clearing the flag before posting the dialog lets its retry button start a loader
                // that passes the guard.
                PersonDetailPageView.setLoading(this.view, false);
                PersonDetailPageView.getProgressDialog(this.view).dismiss();
                PersonDetailPageView.getHandler(this.view).post(new PersonDetailErrorDialogTask(this, e));
            }
        }
    }
}
