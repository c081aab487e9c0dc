/*
 * Refresh callback that re-sends the view's currently stored detail to the activity's
 * showContentInfo, without fetching anything again.
 */
package unnamed;

import cn.zhui.client3503308.view.CommodityDetailPageView;

public final class DetailRefresher implements Reloadable
{
    private CommodityDetailPageView view;

    public DetailRefresher(CommodityDetailPageView view)
    {
        this.view = view;
    }

    @Override
    public final void onRefresh()
    {
        CommodityDetailPageView.getActivity(view).showContentInfo(CommodityDetailPageView.getDetail(view));
    }
}
