/*
 * Refresh hook that redisplays the view's last stored page result through the object getRenderer
 * returns, without issuing a new request.
 */
package unnamed;

import cn.zhui.client3503308.view.PersonDetailPageView;

public final class PersonDetailRefreshCallback implements Reloadable
{
    private PersonDetailPageView view;

    public PersonDetailRefreshCallback(PersonDetailPageView view)
    {
        this.view = view;
    }

    @Override
    public final void onRefresh()
    {
        PersonDetailPageView.getRenderer(this.view).showContentInfo(PersonDetailPageView.getPageResult(this.view));
    }
}
