/*
 * Opens the phone dialer prefilled with a shop's number when its view is clicked, and does nothing
 * when the shop's phone string is empty.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.zhui.client3503308.view.WeShopAroundDetailView;

public final class AroundDetailDialClickListener implements View.OnClickListener {
    private ShopInfo info;
    private WeShopAroundDetailView view;

    public AroundDetailDialClickListener(WeShopAroundDetailView view, ShopInfo shop) {
        this.view = view;
        this.info = shop;
    }

    @Override
    public final void onClick(View v) {
        if (!this.info.phone.equals("")) {
            // ACTION_DIAL only fills in the dialer and never places the call itself; a phone of
            // 123 becomes the URI tel:123.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + this.info.phone));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            WeShopAroundDetailView.getHostActivity(this.view).startActivity(intent);
        }
    }
}
