package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3503308.MyCouponActivity;

/**
 * Caches the views of one order_entry row for reuse.
 */
public final class OrderViewHolder {
    ImageView icon;
    TextView title;
    TextView detail;

    OrderViewHolder(MyCouponActivity myCouponActivity) {
    }
}
