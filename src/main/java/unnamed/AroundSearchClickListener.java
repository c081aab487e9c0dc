/*
 * Prepares the search box for typing when it is tapped: the cursor turns on, the hint is cleared
 * and the search icon is hidden. The scroll and editor-action listeners put the hint and icon back
 * while the box is empty.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3503308.view.WeShopAroundView;

public final class AroundSearchClickListener
  implements View.OnClickListener
{
  private WeShopAroundView view;

  public AroundSearchClickListener(WeShopAroundView weShopAroundView)
  {
    this.view = weShopAroundView;
  }

  @Override
  public final void onClick(View clickedView)
  {
    WeShopAroundView.getSearchInput(this.view).setCursorVisible(true);
    WeShopAroundView.getSearchInput(this.view).setHint(null);
    WeShopAroundView.getSearchIcon(this.view).setVisibility(View.GONE);
  }
}
