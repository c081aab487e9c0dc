/*
 * Reacts to list scrolling in the around view. While the list scrolls it hides the search cursor
 * and puts back the hint of an empty box. When the list's last item comes into view, it requests
 * the next page of shops on a background thread, at most once per end position.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3503308.R;
import cn.zhui.client3503308.view.WeShopAroundView;

public final class AroundListScrollListener implements ScrollBottomListener
{
  private WeShopAroundView view;

  public AroundListScrollListener(WeShopAroundView weShopAroundView)
  {
    this.view = weShopAroundView;
  }

  @Override
  public final void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
    ApiClient.log("ZhuiDebug", "listener.getScrollState()"+WeShopAroundView.getScrollListener(this.view).getScrollState());
    // The search box is reset only while the reported scroll state is above zero.
    if (WeShopAroundView.getScrollListener(this.view).getScrollState() > 0)
    {
      WeShopAroundView.getSearchInput(this.view).setCursorVisible(false);
      if (WeShopAroundView.getSearchInput(this.view).getText().toString().equals(""))
      {
        WeShopAroundView.getSearchInput(this.view).setHint(R.string.around_search_hint);
        WeShopAroundView.getSearchIcon(this.view).setVisibility(View.VISIBLE);
      }
    }
    // load the next page once the last item has scrolled into view
    if ((visibleItemCount < totalItemCount) && (visibleItemCount + firstVisibleItem == totalItemCount) && (firstVisibleItem != WeShopAroundView.getLastVisibleItem(this.view)))
    {
      // Remembering the first visible item stops repeated scroll events at the same spot from
      // starting a second load; for example, with 25 items, 10 visible and the first at 15, 15 +
      // 10 = 25 triggers one load.
      WeShopAroundView.setLastVisibleItem(this.view, firstVisibleItem);
      if ((WeShopAroundView.getPageIndex(this.view) < WeShopAroundView.getPageCount(this.view)) && (!WeShopAroundView.isLoading(this.view)))
      {
        WeShopAroundView.setFirstLoad(this.view, false);
        WeShopAroundView.nextPage(this.view);
        Thread loadThread = new Thread(WeShopAroundView.getLoadTask(this.view));
        loadThread.start();
      }
    }
  }
}
