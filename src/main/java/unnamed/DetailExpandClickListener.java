/*
 * Toggles the detail page's expandable section on click, turning its arrow and starting a
 * DetailExpandAnimTask with the section's height and a signed step: 15 to open, -22 to close.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import cn.zhui.client3503308.view.WeShopDetailPageView;

public final class DetailExpandClickListener implements View.OnClickListener {
    private WeShopDetailPageView pageView;

    public DetailExpandClickListener(WeShopDetailPageView weShopDetailPageView) {
        pageView = weShopDetailPageView;
    }

    @Override
    public void onClick(View view) {
        // Taps during a running animation are dropped, since the task's pre- and post-execute
        // steps set and clear this flag.
        if (WeShopDetailPageView.isAnimating(pageView)) {
            return;
        }

        // 展开
        if (WeShopDetailPageView.isCollapsed(pageView)) {

            // The section is shown before the animation so it is visible while it slides open; the
            // task hides it again only after a collapse.
            WeShopDetailPageView.getExpandView(pageView).setVisibility(View.VISIBLE);

            // 箭头旋转
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                // setRotation exists only from Honeycomb on, so older devices skip turning the
                // arrow.
                WeShopDetailPageView.getArrowView(pageView).setRotation(180);
            }

            // 使用线程刷新界面
            new DetailExpandAnimTask(pageView)
                    .execute(new Integer[]{Math.abs(WeShopDetailPageView.getExpandView(pageView).getHeight()), 15});
        }
        // 缩小
        else {
            // 箭头旋转
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                WeShopDetailPageView.getArrowView(pageView).setRotation(360);
            }
            // 使用线程刷新界面
            new DetailExpandAnimTask(pageView).execute(new Integer[]{Math.abs(WeShopDetailPageView
                    .getExpandView(pageView).getHeight()), -22});
        }
    }
}
