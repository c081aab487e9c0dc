/*
 * Applies the latest shop response to the screen; the load task runs it on the UI thread after
 * each fetched page. On success it copies the paging values and creates and attaches the shop
 * adapter the first time, or refreshes it on later pages. It then binds the response's page data.
 * On failure it shows the response message.
 */
package unnamed;

import cn.zhui.client3503308.view.WeShopAroundView;

public final class AroundShopsUpdateTask implements Runnable
{
  private WeShopAroundView view;

  public AroundShopsUpdateTask(WeShopAroundView weShopAroundView)
  {
    this.view = weShopAroundView;
  }

  @Override
  public final void run()
  {
    ApiClient.log("ZhuiDebug", "aroundShops.size()="+WeShopAroundView.getShops(this.view).size());
    // Reads the response the load task stored just before, so it must run after setShopResponse.
    if (WeShopAroundView.getShopResponse(this.view).result.success)
    {
      if (WeShopAroundView.getShopResponse(this.view).paging != null)
      {
        WeShopAroundView.setPageIndex(this.view, WeShopAroundView.getShopResponse(this.view).paging.pageIndex);
        WeShopAroundView.setPageCount(this.view, WeShopAroundView.getShopResponse(this.view).paging.pageCount);
      }
      if (WeShopAroundView.getShopAdapter(this.view) == null)
      {
        // The adapter gets the view's own shop list, so later pages appended to it need only
        // notifyDataSetChanged.
        WeShopAroundView.setShopAdapter(this.view, new AroundShopAdapter(this.view, WeShopAroundView.getBaseActivity(this.view), WeShopAroundView.getScrollListener(this.view), WeShopAroundView.getShops(this.view), WeShopAroundView.getShopListView(this.view)));
        WeShopAroundView.getShopListView(this.view).setAdapter(WeShopAroundView.getShopAdapter(this.view));
      }
      else
      {
        WeShopAroundView.getShopAdapter(this.view).notifyDataSetChanged();
      }
      WeShopAroundView.getBaseActivity(this.view).bindContent(WeShopAroundView.getShopResponse(this.view).pageData);
      // The loading flag is cleared on success and failure alike, so scrolling can fetch again.
      WeShopAroundView.setLoading(this.view, false);
    }
    else
    {
      WeShopAroundView.showMessage(this.view, WeShopAroundView.getBaseActivity(this.view), WeShopAroundView.getShopResponse(this.view).result.message);
      WeShopAroundView.setLoading(this.view, false);
    }
  }
}
