/*
 * On its callback, passes the view's current activity back into setActivity, so whatever that
 * setter does runs again with the same activity.
 */
package unnamed;

import cn.zhui.client3503308.view.CommodityDetailPageView;

public final class DetailReloader implements Callback2
{
    private CommodityDetailPageView view;

    public DetailReloader(CommodityDetailPageView view)
    {
        this.view = view;
    }

    @Override
    public final void onAction()
    {
        CommodityDetailPageView.setActivity(view, CommodityDetailPageView.getActivity(view));
    }
}
