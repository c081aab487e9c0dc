/*
 * Runnable that sets a captured RelativeLayout.LayoutParams on the view's search input when it
 * runs, so the resize can be posted and applied later.
 */
package unnamed;

import android.widget.RelativeLayout;

import cn.zhui.client3503308.view.WeShopShopHomeView;

public final class LayoutParamsApplier
  implements Runnable
{
  private WeShopShopHomeView view;
  private RelativeLayout.LayoutParams layoutParams;

  public LayoutParamsApplier(WeShopShopHomeView view, RelativeLayout.LayoutParams layoutParams)
  {
    this.view = view;
    this.layoutParams = layoutParams;
  }

  @Override
  public final void run()
  {
    WeShopShopHomeView.getSearchInput(this.view).setLayoutParams(this.layoutParams);
  }
}
