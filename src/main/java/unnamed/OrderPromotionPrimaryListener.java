package unnamed;

import android.view.View;

import cn.zhui.client3503308.MyCouponActivity;

/**
 * Primary button on an order promotion detail row; it acts the same as the coupon one.
 */
final class OrderPromotionPrimaryListener implements View.OnClickListener {

    /**
     * item and adapter are read at click time; logId comes from the item given here.
     */
    private CouponItem item;

    private CouponAdapter adapter;

    OrderPromotionPrimaryListener(CouponAdapter adapter, CouponItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // Passes the item's log id to the same use action as coupons.
        MyCouponActivity.useCoupon(this.adapter.activity, this.item.logId);
    }
}
