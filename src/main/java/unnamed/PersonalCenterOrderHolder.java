/*
 * Holds references to two icon-and-title order layouts plus a third and fourth title. All start
 * null, because the constructor ignores its argument and assigns nothing.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3503308.view.WeShopPersonalCenterView;

public final class PersonalCenterOrderHolder  {
   LinearLayout firstLayout;
   ImageView firstIcon;
   TextView firstTitle;
   LinearLayout secondLayout;
   ImageView secondIcon;
   TextView secondTitle;
   TextView thirdTitle;
   TextView fourthTitle;

   PersonalCenterOrderHolder(WeShopPersonalCenterView outer) {
   }
}
