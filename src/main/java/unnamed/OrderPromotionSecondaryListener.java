package unnamed;

import android.view.View;

import cn.zhui.client3503308.MyCouponActivity;

/**
 * Secondary button on an order promotion detail row; it acts the same as the coupon one.
 */
final class OrderPromotionSecondaryListener implements View.OnClickListener {

    private CouponItem item;

    private CouponAdapter adapter;

    OrderPromotionSecondaryListener(CouponAdapter adapter, CouponItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    /**
     * Differs from the primary listener only in calling showDetail instead of useCoupon.
     */
    @Override
    public final void onClick(View v) {
        // Passes the item's log id to the same detail action as coupons.
        MyCouponActivity.showDetail(this.adapter.activity, this.item.logId);
    }
}
