/*
 * Click handler that switches the detail page to tab 2, mirroring the description tab listener,
 * which selects tab 1.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3503308.view.WeShopDetailPageView;

public final class DetailParamsTabListener implements View.OnClickListener {
    private WeShopDetailPageView pageView;

    public DetailParamsTabListener(WeShopDetailPageView weShopDetailPageView) {
        pageView = weShopDetailPageView;
    }

    @Override
    public void onClick(View view) {
        pageView.setTab(2);
    }
}
