/*
 * Runnable that calls the view's static refresh method for the captured view when it runs.
 */
package unnamed;

import cn.zhui.client3503308.view.WeShopShopHomeView;

public final class RefreshViewTask
  implements Runnable
{
  private WeShopShopHomeView view;

  public RefreshViewTask(WeShopShopHomeView view)
  {
    this.view = view;
  }

  @Override
  public final void run()
  {
    WeShopShopHomeView.refresh(this.view);
  }
}
