/*
 * Handles picking a coupon from the dialog for one cart entry. position indexes couponLists and
 * selections, and which is the picked row in that entry's coupons. The choice is recorded in the
 * entry's CartSelection, the previous coupon's amount is replaced by the new one, the cart adapter
 * is refreshed and the dialog is dismissed. The shown total is price minus discount plus shipping,
 * floored at zero.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3503308.view.WeShopOrderCartView;

import java.util.ArrayList;

public final class OrderCartItemClickListener implements AdapterView.OnItemClickListener {
    private WeShopOrderCartView cartView;
    private Dialog dialog;
    private int position;

    public OrderCartItemClickListener(WeShopOrderCartView cartView, int position, Dialog dialog) {
        this.cartView = cartView;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int which, long id) {
        ArrayList<CouponItem> couponList = cartView.couponLists.get(position);

        // Picking a type-0 row clears the selection to id -1; any other type stores the coupon's
        // id.
        if (couponList.get(which).type != 0) {
            cartView.selections.get(position).selectedId = couponList
                    .get(which).id;
            cartView.selections.get(position).selected = true;
        } else {
            cartView.selections.get(position).selectedId = -1;
            cartView.selections.get(position).selected = false;
        }

        // Each coupon still flagged as selected has its amount passed to removeAmount before all
        // flags are cleared. For example, switching from a 5.00 to a 10.00 coupon removes 5.00,
        // then adds 10.00.
        for (int j = 0; j < couponList.size(); j++) {
            if (couponList.get(j).selected)
                WeShopOrderCartView.removeAmount(cartView, Double
                        .parseDouble(couponList.get(j).amount.value));
            couponList.get(j).selected = false;
        }
        WeShopOrderCartView.addAmount(cartView, Double.parseDouble(couponList
                .get(which).amount.value));
        couponList.get(which).selected = true;

        WeShopOrderCartView.getAdapter(cartView).notifyDataSetChanged();
        dialog.dismiss();
        // For example, price 30.00, discount 40.00 and shipping 5.00 give -5.00, so 0.00 is shown;
        // otherwise the sum appears with two decimals after the currency symbol.
        if (WeShopOrderCartView.getTotalPrice(cartView) - WeShopOrderCartView.getDiscount(cartView)
                + WeShopOrderCartView.getShipping(cartView) > 0) {
            WeShopOrderCartView.getTotalView(cartView).setText(
                    WeShopOrderCartView.getCurrencySymbol(cartView)
                            + String.format(
                            "%.2f",
                        WeShopOrderCartView.getTotalPrice(cartView) - WeShopOrderCartView.getDiscount(cartView)
                                + WeShopOrderCartView.getShipping(cartView)));
        } else {
            WeShopOrderCartView.getTotalView(cartView).setText(
                    WeShopOrderCartView.getCurrencySymbol(cartView) + String.format("%.2f", 0.0));
        }
    }
}
