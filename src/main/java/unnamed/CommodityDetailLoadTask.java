/*
 * Fetches a commodity detail page in the background and passes the outcome to the UI thread. It
 * guards itself with the view's loading flag and stores the fetched detail on the view. If the
 * server result reports failure, it posts a LoadResultPoster; otherwise it builds the UI from the
 * returned layout. If the fetch throws, it clears the flag, dismisses the loading dialog and posts
 * a LoadErrorDialog that offers retry or close.
 */
package unnamed;

import cn.zhui.client3503308.view.CommodityDetailPageView;

public final class CommodityDetailLoadTask implements Runnable
{
    final CommodityDetailPageView view;

    public CommodityDetailLoadTask(CommodityDetailPageView view)
    {
        this.view = view;
    }

    @Override
    public final void run()
    {
        // Does nothing while the loading flag is set. In this method the flag is cleared only when
        // the fetch throws.
        if(!CommodityDetailPageView.isLoading(view))
        {
            CommodityDetailPageView.setLoading(view, true);
            ApiClient.log("KestrelDebug", "StartLoadingHtml");
            try
            {
                CommodityDetailPageView.setDetail(view, ApiClient.fetchDetailHtml(CommodityDetailPageView.getActivity(view), CommodityDetailPageView.getActionItem(view).url, CommodityDetailPageView.getActionItem(view).actionId, "", CommodityDetailPageView.getActionItem(view).actionParam, 1, 0, "", "", 200, CommodityDetailPageView.getActionItem(view), true));
                ApiClient.log("KestrelDebug", "EndLoadingHtml");
                if(!CommodityDetailPageView.getDetail(view).result.success)
                {
                    CommodityDetailPageView.getHandler(view).post(new LoadResultPoster(this, CommodityDetailPageView.getDetail(view).result));
                } else
                {
                    view.setUI(CommodityDetailPageView.getActivity(view), CommodityDetailPageView.getDetail(view).data.layout);
                    CommodityDetailPageView.getLoadingDialog(view).dismiss();
                }
            }
            catch(Exception e)
            {
                CommodityDetailPageView.setLoading(view, false);
                CommodityDetailPageView.getLoadingDialog(view).dismiss();
                CommodityDetailPageView.getHandler(view).post(new LoadErrorDialog(this, e));
            }
        }
    }
}
