/*
 * Holds references to the personal center header widgets: avatar, name, VIP badge, level, points,
 * balance, container, divider and arrow. All start null, because the constructor ignores its
 * argument and assigns nothing.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3503308.component.LayoutImageView;
import cn.zhui.client3503308.component.RoundImageView;
import cn.zhui.client3503308.view.WeShopPersonalCenterView;

public final class PersonalCenterHeaderHolder {
   RoundImageView avatar;
   TextView nameText;
   LayoutImageView vipBadge;
   TextView levelText;
   TextView pointsText;
   TextView balanceText;
   LinearLayout container;
   View divider;
   ImageView arrowIcon;

   PersonalCenterHeaderHolder(WeShopPersonalCenterView outer) {
   }
}
