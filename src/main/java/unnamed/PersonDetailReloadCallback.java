/*
 * Reload hook that forwards each onReload call to the person detail view's reloadPage, passing
 * along the object getRenderer returns.
 */
package unnamed;

import cn.zhui.client3503308.view.PersonDetailPageView;

public final class PersonDetailReloadCallback implements PageAction {
    private PersonDetailPageView view;

    public PersonDetailReloadCallback(PersonDetailPageView view)
    {
        this.view = view;
    }

    @Override
    public final void onReload()
    {
        PersonDetailPageView.reloadPage(this.view, PersonDetailPageView.getRenderer(this.view));
    }
}
