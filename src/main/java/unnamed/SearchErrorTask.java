/*
 * Posted to the UI thread when SearchItemsTask throws; it only dismisses the progress dialog and
 * shows no message.
 */
package unnamed;

import cn.zhui.client3503308.view.WeShopShopHomeView;

final class SearchErrorTask
  implements Runnable
{
  private SearchItemsTask task;

  SearchErrorTask(SearchItemsTask task)
  {
    this.task = task;
  }

  @Override
  public final void run()
  {
    WeShopShopHomeView.getProgressDialog(this.task.view).dismiss();
  }
}
