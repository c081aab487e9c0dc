/*
 * Fetches one page of shop items on a background thread and passes the outcome to UI-thread tasks
 * through the view's handler. On success it appends the page to the view's accumulated items and
 * rebuilds the display list from them. It then records paging, sets the list view's last-page flag
 * and posts SearchSuccessTask. A failed status posts SearchFailureTask, and an exception posts
 * SearchErrorTask.
 */
package unnamed;

import cn.zhui.client3503308.BaseActivity;
import cn.zhui.client3503308.view.WeShopShopHomeView;

import java.net.URLEncoder;

public final class SearchItemsTask
  implements Runnable
{
  /**
   * Package-visible so the posted result tasks can reach the view through this task.
   */
  final WeShopShopHomeView view;
  private long cid;
  private String tag;
  private String keywords;

  public SearchItemsTask(WeShopShopHomeView view, long categoryId, String tag, String keywords)
  {
    this.view = view;
    this.cid = categoryId;
    this.tag = tag;
    this.keywords = keywords;
  }

  @Override
  public final void run()
  {
    try
    {
      BaseActivity activity = WeShopShopHomeView.getActivity(this.view);
      // Page size is fixed at 20, and only the keywords are URL-encoded; tag and the action param
      // go in as they are. For example, cid 0, tag "" and keywords "a b" give
      // ...&cid=0&tag=&keywords=a+b&CurrentPage=...
      String url = ServerConfig.getBaseUrl(activity, "") + "/weshop/shop/WsSearchItems." + ServerConfig.pageExtension + "?" + WeShopShopHomeView.getActionItem(this.view).actionParam + "&cid=" + this.cid + "&tag=" + this.tag + "&keywords=" + URLEncoder.encode(this.keywords) + "&CurrentPage=" + WeShopShopHomeView.getCurrentPage(this.view) + "&PageSize=20" + ServerConfig.getCommonParams(activity);
      ApiResponse response = new ApiResponse(HttpClient.request(activity, url, 0, true, false));
      if (response.status.success)
      {
        WeShopShopHomeView.getAllItems(this.view).addAll(response.items);
        // The display list is rebuilt from all pages either way, since the adapter's items are
        // replaced by it (the next page appends).
        if (WeShopShopHomeView.isFullReload(this.view))
        {
          WeShopShopHomeView.setDisplayItems(this.view, WeShopShopHomeView.buildDisplayItems(this.view, WeShopShopHomeView.getAllItems(this.view)));
          WeShopShopHomeView.setFullReload(this.view, false);
        }
        else
        {
          WeShopShopHomeView.setDisplayItems(this.view, WeShopShopHomeView.buildDisplayItems(this.view, WeShopShopHomeView.getAllItems(this.view)));
        }
        WeShopShopHomeView.setCurrentPage(this.view, response.paging.page);
        WeShopShopHomeView.setPageCount(this.view, response.paging.pageCount);
        // Compares the page the server returned with its page count; e.g. page 3 of 3 sets
        // isLastPage, while page 2 of 3 clears it.
        if (WeShopShopHomeView.getCurrentPage(this.view) == WeShopShopHomeView.getPageCount(this.view))
          WeShopShopHomeView.getListView(this.view).isLastPage = true;
        else
          WeShopShopHomeView.getListView(this.view).isLastPage = false;
        WeShopShopHomeView.setFullReload(this.view, false);
        // Posted only after the display list and paging are written, so the success task reads the
        // new state.
        WeShopShopHomeView.getUiHandler(this.view).post(new SearchSuccessTask(this));
      }
      else
      {
        WeShopShopHomeView.getUiHandler(this.view).post(new SearchFailureTask(this, response));
      }
    }
    catch (Exception e)
    {
      WeShopShopHomeView.getUiHandler(this.view).post(new SearchErrorTask(this));
      e.printStackTrace();
    }
  }
}
