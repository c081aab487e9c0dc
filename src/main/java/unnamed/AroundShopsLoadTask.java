package unnamed;

import cn.zhui.client3503308.BaseActivity;
import cn.zhui.client3503308.view.WeShopAroundView;

/**
 * Background load that appends one page of 10 shops to the shared list.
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
    int i = 0;
    // Set before the fetch so the scroll listener does not start a second load.
    WeShopAroundView.setLoading(this.view, true);
    try
    {
      // With no city selected, city id 0 is sent.
      if (WeShopAroundView.getSelectedCity(this.view) != null)
      {
        WeShopAroundView host = this.view;
        BaseActivity activity = WeShopAroundView.getBaseActivity(this.view);
        String url = WeShopAroundView.getAction(this.view).url;
        WeShopAroundView.setShopResponse(host, ApiClient.getShopList(activity, WeShopAroundView.getSelectedCity(this.view).id, WeShopAroundView.getKeyword(this.view), WeShopAroundView.getPageIndex(this.view), 10));
      }
      else
      {
        WeShopAroundView host = this.view;
        BaseActivity activity = WeShopAroundView.getBaseActivity(this.view);
        String url = WeShopAroundView.getAction(this.view).url;
        WeShopAroundView.setShopResponse(host, ApiClient.getShopList(activity, 0, WeShopAroundView.getKeyword(this.view), WeShopAroundView.getPageIndex(this.view), 10));
      }
      if (WeShopAroundView.getShopResponse(this.view).result.success)
      {
        WeShopAroundView.setPageIndex(this.view, WeShopAroundView.getShopResponse(this.view).paging.pageIndex);
        WeShopAroundView.setPageCount(this.view, WeShopAroundView.getShopResponse(this.view).paging.pageCount);
        // Results are appended, so callers clear the list first when starting over at page 1.
        if ((WeShopAroundView.getShopResponse(this.view) != null) && (WeShopAroundView.getShopResponse(this.view).shops.size() > 0))
        {
          for (; i < WeShopAroundView.getShopResponse(this.view).shops.size(); i++)
          {
            WeShopAroundView.getShops(this.view).add(WeShopAroundView.getShopResponse(this.view).shops.get(i));
          }
        }
      }
      // Reached on both success and failure; not reached after an exception.
      WeShopAroundView.postUpdate(this.view);
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
    }
  }
}
