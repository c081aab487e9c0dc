/*
 * Pages a list view forward when scrolling reaches its end. It advances the page, shows the footer
 * and runs the list's load runnable on a new thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3503308.view.CListView;

public final class ListNextPageScrollListener implements ScrollBottomListener {
    private CListView listView;

    public ListNextPageScrollListener(CListView listView) {
        this.listView = listView;
    }

    @Override
    public final void onScroll(int start, int end, int total) {
        // load the next page once the end of the list is reached
        if (end < total && start + end == total && start != CListView.getLastScrollPosition(this.listView)) {
            // Example: start 10, end 5, total 15 meets the bottom test because 10 + 5 = 15 and 5 <
            // 15. Remembering 10 stops repeated callbacks at that position from loading the same
            // page twice.
            CListView.setLastScrollPosition(this.listView, start);
            // A load starts only while pages remain and none is running; the position above is
            // recorded even when neither holds.
            if (CListView.getPage(this.listView) < CListView.getPageCount(this.listView) && !CListView.isLoading(this.listView)) {
                CListView.setLoadComplete(this.listView, false);
                CListView.nextPage(this.listView);
                CListView.getFooterView(this.listView).setVisibility(View.VISIBLE);
                new Thread(CListView.getLoadRunnable(this.listView)).start();
            }
        }
    }
}
