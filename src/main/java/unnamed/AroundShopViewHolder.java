/*
 * Caches the logo, discount, name, hours and address views of one shop row; the shop adapter
 * stores it as the row's tag.
 */
package unnamed;

import android.widget.TextView;

import cn.zhui.client3503308.component.RoundImageView;
import cn.zhui.client3503308.view.WeShopAroundView;

public final class AroundShopViewHolder {
	RoundImageView	avatar;
	TextView	discountView;
	TextView	nameView;
	TextView	hoursView;
	TextView	addressView;

  public AroundShopViewHolder(WeShopAroundView weShopAroundView)
  {
  }
}
