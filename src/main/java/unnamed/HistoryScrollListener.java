/*
 * Scroll listener for the message history list that starts the view's loader on a new thread once
 * the top row is visible, more pages remain and no load is running.
 */
package unnamed;

import android.widget.AbsListView;

import cn.zhui.client3503308.view.WeShopMessageHistroyListView;

public final class HistoryScrollListener implements AbsListView.OnScrollListener {

    private WeShopMessageHistroyListView view;

    public HistoryScrollListener(WeShopMessageHistroyListView weShopMessageHistroyListView) {
        this.view = weShopMessageHistroyListView;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // All three conditions are checked on each scroll callback, and startLoading is called
        // before the thread starts. Scroll state changes are ignored.
        if (WeShopMessageHistroyListView.getPage(this.view) < WeShopMessageHistroyListView.getPageCount(this.view) && !WeShopMessageHistroyListView.isLoading(this.view) && firstVisibleItem == 0) {
            WeShopMessageHistroyListView.startLoading(this.view);
            new Thread(WeShopMessageHistroyListView.getLoader(this.view)).start();
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
