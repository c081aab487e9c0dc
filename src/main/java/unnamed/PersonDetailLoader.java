package unnamed;

import cn.zhui.client3503308.view.PersonDetailPageView;

/**
 * Fetches the detail HTML off the UI thread; a run while another is loading returns at once.
 */
public final class PersonDetailLoader implements Runnable {
    final PersonDetailPageView loader;

    public PersonDetailLoader(PersonDetailPageView loader)
    {
        this.loader = loader;
    }

    public final void run()
    {
        if (!PersonDetailPageView.isLoading(this.loader))
        {
            // The flag is set before the request, so a second thread started meanwhile skips the
            // load.
            PersonDetailPageView.setLoading(this.loader, true);

            ContentResult pageResult = null;
            ApiClient.log("ZhuiDebug", "StartLoadingHtml");

            try
            {
                pageResult = ApiClient.loadSocialPage(PersonDetailPageView.getRenderer(this.loader), PersonDetailPageView.getPageData(this.loader).type, PersonDetailPageView.getPageData(this.loader).actionId, "", PersonDetailPageView.getPageData(this.loader).actionParam, 1, 0, "", "", 200, PersonDetailPageView.getPageData(this.loader), true);
                PersonDetailPageView.setPageResult(this.loader, pageResult);
                ApiClient.log("ZhuiDebug", "EndLoadingHtml");

                // A failed result is posted to the handler for display instead of being shown as
                // HTML.
                if (!PersonDetailPageView.getPageResult(this.loader).result.success)
                {
                    ActionResult2 result = PersonDetailPageView.getPageResult(this.loader).result;
                    PersonDetailPageView.getHandler(this.loader).post(new PersonDetailResultPoster(this, result));
                }
                else
                {
                    // On success the HTML in data.extra is shown before the flag is cleared and
                    // the progress dialog dismissed.
                    PersonDetailPageView.showPageHtml(this.loader, PersonDetailPageView.getRenderer(this.loader), PersonDetailPageView.getPageResult(this.loader).data.html);
                    PersonDetailPageView.setLoading(this.loader, false);
                    PersonDetailPageView.getProgressDialog(this.loader).dismiss();
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                // The flag is cleared on any exception, so the new thread started from the retry
                // dialog is not skipped.
                PersonDetailPageView.setLoading(this.loader, false);
                PersonDetailPageView.getProgressDialog(this.loader).dismiss();
                PersonDetailPageView.getHandler(this.loader).post(new PersonDetailErrorDialog(this, e));
            }
        }
    }
}
