package unnamed;

import cn.zhui.client3503308.BaseActivity;
import cn.zhui.client3503308.R;
import cn.zhui.client3503308.view.WeShopAroundView;

/**
 * Background load that appends one page of 10 shops to the shared list on the UI thread.
 */
public final class AroundShopsLoadTask
  implements Runnable
{
  private WeShopAroundView view;

  public AroundShopsLoadTask(WeShopAroundView weShopAroundView)
  {
    this.view = weShopAroundView;
  }

  @Override
  public final void run()
  {
    final ShopListResult response;
    // Set before the fetch so the scroll listener does not start a second load.
    WeShopAroundView.setLoading(this.view, true);
    // The search this page is for; a search started meanwhile makes the page stale.
    final String keyword = WeShopAroundView.getKeyword(this.view);
    final City city = WeShopAroundView.getSelectedCity(this.view);
    final int page = WeShopAroundView.getPageIndex(this.view);
    try
    {
      // With no city selected, city id 0 is sent.
      if (city != null)
      {
        BaseActivity activity = WeShopAroundView.getBaseActivity(this.view);
        String url = WeShopAroundView.getAction(this.view).url;
        response = ApiClient.getShopList(activity, city.id, keyword, page, 10);
      }
      else
      {
        BaseActivity activity = WeShopAroundView.getBaseActivity(this.view);
        String url = WeShopAroundView.getAction(this.view).url;
        response = ApiClient.getShopList(activity, 0, keyword, page, 10);
      }
      // The page is applied on the UI thread, where the adapter reads the shops list.
      WeShopAroundView.getBaseActivity(this.view).runOnUiThread(new Runnable()
      {
        @Override
        public void run()
        {
          // A page of a search since replaced, or one already in the list, is dropped.
          if (!keyword.equals(WeShopAroundView.getKeyword(view)) || (city != WeShopAroundView.getSelectedCity(view)) || (WeShopAroundView.getShops(view).size() != (page - 1) * 10))
            return;
          WeShopAroundView.setShopResponse(view, response);
          if (response.result.success)
          {
            WeShopAroundView.setPageIndex(view, response.paging.pageIndex);
            WeShopAroundView.setPageCount(view, response.paging.pageCount);
            // Results are appended, so callers clear the list first when starting over at page 1.
            for (int i = 0; i < response.shops.size(); i++)
            {
              WeShopAroundView.getShops(view).add(response.shops.get(i));
            }
          }
          // Reached on both success and failure.
          new AroundShopsUpdateTask(view).run();
        }
      });
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
      // A failed fetch ends the load and shows the failure, so scrolling can fetch again.
      WeShopAroundView.setLoading(this.view, false);
      ActionLauncher.showMessage(WeShopAroundView.getBaseActivity(this.view), WeShopAroundView.getBaseActivity(this.view).getString(R.string.load_failed), null);
    }
  }
}
