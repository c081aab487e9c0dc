/*
 * Plain holder for the views of one friend-dynamic row, including a LayoutImageView for images;
 * the constructor keeps nothing from its argument, so every field is null until assigned.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3503308.component.LayoutImageView;
import cn.zhui.client3503308.component.RoundImageView;
import cn.zhui.client3503308.view.WeShopFriendDynamicView;

public final class DynamicItemHolder {
   RoundImageView avatar;
   TextView nameText;
   TextView timeText;
   TextView contentText;
   TextView actionText;
   LinearLayout contentLayout;
   LinearLayout commentLayout;
   ImageView actionIcon;
   LayoutImageView imagesView;

   DynamicItemHolder(WeShopFriendDynamicView view) {
   }
}
