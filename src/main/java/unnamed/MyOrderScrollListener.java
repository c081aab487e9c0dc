/*
 * Starts loading more orders on a new thread when the order list reaches its last row and fewer
 * orders are loaded than the total.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3503308.view.WeShopMyOrderView;

public final class MyOrderScrollListener implements ScrollBottomListener {
    private WeShopMyOrderView view;

    public MyOrderScrollListener(WeShopMyOrderView view) {
        this.view = view;
    }

    @Override
    public void onScroll(int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        // The stored "current page" is really the first visible position at the last trigger.
        // Reaching the bottom again at that same position, for example 15 after scrolling back a
        // little, does nothing until the list grows.
        if (visibleItemCount < totalItemCount && firstVisibleItem + visibleItemCount == totalItemCount
                && firstVisibleItem != WeShopMyOrderView.getCurrentPage(view)) {
            WeShopMyOrderView.setCurrentPage(view, firstVisibleItem);
            // The loading check keeps a second thread from starting while a load is running.
            if (WeShopMyOrderView.getLoadedCount(view) < WeShopMyOrderView.getTotalCount(view)
                    && !WeShopMyOrderView.isLoading(view)) {
                WeShopMyOrderView.showLoadingFooter(view);
                WeShopMyOrderView.getFooterView(view).setVisibility(View.VISIBLE);
                new Thread(WeShopMyOrderView.getLoadRunnable(view)).start();
            }
        }
    }
}
