/*
 * Loads the next page of latest messages when the list is scrolled to its last row.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3503308.view.WeShopMessageLastListView;

public final class LastListScrollListener implements ScrollBottomListener {
    private WeShopMessageLastListView listView;

    public LastListScrollListener(WeShopMessageLastListView listView) {
        this.listView = listView;
    }

    @Override
    public void onScroll(int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        // A list that fits entirely on screen never triggers a load.
        if (visibleItemCount < totalItemCount) {
            // For example, first 15, visible 5 and total 20 means the last row is showing.
            if (firstVisibleItem + visibleItemCount == totalItemCount) {
                // The page is raised before the thread starts so the loader fetches the new page.
                // The loading check stops repeated scroll events from starting a second load.
                if (WeShopMessageLastListView.getPage(listView) < WeShopMessageLastListView.getTotalPages(listView)
                        && !WeShopMessageLastListView.isLoading(listView)) {
                    WeShopMessageLastListView.incrementPage(listView);
                    WeShopMessageLastListView.getFooterView(listView).setVisibility(View.VISIBLE);
                    new Thread(WeShopMessageLastListView.getLoadRunnable(listView)).start();
                }
            }
        }
    }
}
