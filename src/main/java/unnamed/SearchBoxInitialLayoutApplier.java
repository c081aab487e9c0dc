/*
 * Runnable that sets the captured layout params on the view's search input when it runs; its body
 * matches LayoutParamsApplier, so the two can be posted interchangeably.
 */
package unnamed;

import android.widget.RelativeLayout;

import cn.zhui.client3503308.view.WeShopShopHomeView;

public final class SearchBoxInitialLayoutApplier
  implements Runnable
{
  private WeShopShopHomeView view;
  private RelativeLayout.LayoutParams layoutParams;

  public SearchBoxInitialLayoutApplier(WeShopShopHomeView view, RelativeLayout.LayoutParams layoutParams)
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
