/*
 * Caches the five child views of a compact coupon row; CouponAdapter stores the holder as that
 * row's tag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3503308.MyCouponActivity;

public final class CouponViewHolder {
    ImageView icon;
    TextView title;
    TextView subtitle;
    TextView amount;
    TextView validity;

    CouponViewHolder(MyCouponActivity myCouponActivity) {
    }
}
