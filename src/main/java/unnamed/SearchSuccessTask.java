/*
 * Runs on the UI thread after a successful search and dismisses the progress dialog. On first use
 * it creates the item adapter from the display list and attaches it to the list view. Otherwise it
 * gives the existing adapter the rebuilt list and refreshes it.
 */
package unnamed;

import cn.zhui.client3503308.view.WeShopShopHomeView;

final class SearchSuccessTask
  implements Runnable
{
  private SearchItemsTask task;

  SearchSuccessTask(SearchItemsTask task)
  {
    this.task = task;
  }

  @Override
  public final void run()
  {
    WeShopShopHomeView.getProgressDialog(this.task.view).dismiss();
    if (WeShopShopHomeView.getItemAdapter(this.task.view) == null)
    {
      WeShopShopHomeView.setItemAdapter(this.task.view, new ShopHomeAdapter(this.task.view, WeShopShopHomeView.getActivity(this.task.view), WeShopShopHomeView.getDisplayItems(this.task.view)));
      WeShopShopHomeView.getListView(this.task.view).setAdapter(WeShopShopHomeView.getItemAdapter(this.task.view));
    }
    else
    {
      WeShopShopHomeView.getItemAdapter(this.task.view).setItems(WeShopShopHomeView.getDisplayItems(this.task.view));
      WeShopShopHomeView.getItemAdapter(this.task.view).notifyDataSetChanged();
      // The pending-search flag is cleared only in this branch, not when the adapter is first
      // created.
      if (WeShopShopHomeView.isSearchPending(this.task.view))
        WeShopShopHomeView.setSearchPending(this.task.view, false);
    }
  }
}
