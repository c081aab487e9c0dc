/*
 * Runs on the UI thread when the search response reports failure: it dismisses the progress dialog
 * and shows the server's status message.
 */
package unnamed;

import cn.zhui.client3503308.view.WeShopShopHomeView;

final class SearchFailureTask
  implements Runnable
{
  private SearchItemsTask task;
  private ApiResponse response;

  SearchFailureTask(SearchItemsTask task, ApiResponse response)
  {
    this.task = task;
    this.response = response;
  }

  @Override
  public final void run()
  {
    WeShopShopHomeView.getProgressDialog(this.task.view).dismiss();
    WeShopShopHomeView.showError(this.task.view, WeShopShopHomeView.getActivity(this.task.view), this.response.status.message);
    // A null adapter means no search has succeeded yet, since SearchSuccessTask creates it; the
    // list is then given no adapter.
    if (WeShopShopHomeView.getItemAdapter(this.task.view) == null)
      WeShopShopHomeView.getListView(this.task.view).setAdapter(null);
  }
}
