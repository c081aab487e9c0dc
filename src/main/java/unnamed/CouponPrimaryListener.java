/*
 * Calls MyCouponActivity.useCoupon with the adapter's activity and the item bound at creation.
 * CouponAdapter creates a new instance on every bind, so the item is always the row's current one.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3503308.MyCouponActivity;

final class CouponPrimaryListener implements View.OnClickListener {

    private CouponItem item;

    private CouponAdapter adapter;

    CouponPrimaryListener(CouponAdapter adapter, CouponItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // Passes the coupon's log id, which the accept request names.
        MyCouponActivity.useCoupon(this.adapter.activity, this.item.logId);
    }
}
