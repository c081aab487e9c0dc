/*
 * Keeps one city row's name view; the adapter stores it as the row's tag.
 */
package unnamed;

import android.widget.TextView;

import cn.zhui.client3503308.view.WeShopAroundView;

public final class AroundCityViewHolder {
	TextView	nameView;

  public AroundCityViewHolder(WeShopAroundView weShopAroundView)
  {
  }
}
