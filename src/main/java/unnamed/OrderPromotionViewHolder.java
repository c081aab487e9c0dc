/*
 * Caches the icon, title and validity text of a compact order promotion row.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3503308.MyCouponActivity;

public final class OrderPromotionViewHolder {
    ImageView icon;
    TextView title;
    TextView detail;

    OrderPromotionViewHolder(MyCouponActivity myCouponActivity) {
    }
}
