/*
 * Caches the eight child views of a coupon detail row, so a recycled row can be refilled without
 * looking up each view again.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3503308.MyCouponActivity;

public final class CouponDetailViewHolder {
    ImageView icon;
    TextView title;
    TextView subtitle;
    TextView amount;
    TextView description;
    TextView firstButton;
    TextView secondButton;
    TextView extraInfo;

    CouponDetailViewHolder(MyCouponActivity myCouponActivity) {
    }
}
