package unnamed;

import android.view.View;

import cn.zhui.client3503308.MyCouponActivity;

/**
 * Secondary button on a coupon detail row; it opens the detail view for that item.
 */
final class CouponSecondaryListener implements View.OnClickListener {

    private CouponItem item;

    private CouponAdapter adapter;

    CouponSecondaryListener(CouponAdapter adapter, CouponItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // Like the primary action, it keys on the item's log id.
        MyCouponActivity.showDetail(this.adapter.activity, this.item.logId);
    }
}
