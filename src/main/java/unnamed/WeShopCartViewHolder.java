/*
 * Groups the views of one cart row, from its text and image views to its plus, minus and delete
 * controls, in one object; the constructor stores nothing.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3503308.view.WeShopCartView;

public final class WeShopCartViewHolder {
	ImageView	checkImage;
	LinearLayout	container;
	LinearLayout	controlLayout;
	ImageView	icon;

  TextView	deleteView;
  TextView	minusView;
  TextView	nameView;
  TextView	plusView;
  TextView	priceView;
  TextView	quantityView;
  TextView	totalView;

  WeShopCartViewHolder(WeShopCartView view)
  {
  }
}
