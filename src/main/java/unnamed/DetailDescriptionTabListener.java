/*
 * Click handler that switches the detail page to tab 1; the companion params listener selects tab
 * 2 the same way.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3503308.view.WeShopDetailPageView;

public final class DetailDescriptionTabListener implements View.OnClickListener {
    private WeShopDetailPageView pageView;

    public DetailDescriptionTabListener(WeShopDetailPageView weShopDetailPageView) {
        pageView = weShopDetailPageView;
    }

    @Override
    public void onClick(View view) {
        pageView.setTab(1);
    }
}
