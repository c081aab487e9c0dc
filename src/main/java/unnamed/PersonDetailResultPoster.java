/*
 * Carries an unsuccessful person detail result from the loader's background thread to the UI
 * thread, where the view renders it with the object getRenderer returns.
 */
package unnamed;

import cn.zhui.client3503308.view.PersonDetailPageView;

final class PersonDetailResultPoster
        implements Runnable
{
    private PersonDetailLoader loader;
    private ActionResult2 result;

    PersonDetailResultPoster(PersonDetailLoader loader, ActionResult2 result)
    {
        this.loader = loader;
        this.result = result;
    }

    public final void run()
    {
        this.loader.view.renderResult(PersonDetailPageView.getRenderer(this.loader.view), this.result);
    }
}
