/*
 * Background task that fetches one page of history, 10 items, using the view's request cursor and
 * current page, and stores the response on the view. A success hands off to onLoaded. A failure
 * status posts HistoryLoadFailureTask to the view's handler, and an exception posts
 * HistoryLoadErrorTask.
 */
package unnamed;

import cn.zhui.client3503308.view.WeShopMessageHistroyListView;

public final class MessageHistoryLoader implements Runnable {
    final WeShopMessageHistroyListView listView;

    public MessageHistoryLoader(WeShopMessageHistroyListView listView) {
        this.listView = listView;
    }

    @Override
    public void run() {
        // Set before the request so other load triggers can see a load in progress.
        WeShopMessageHistroyListView.setLoading(listView, true);
        try {
            WeShopMessageHistroyListView.setResponse(listView, ApiClient.fetchHistory(
                    WeShopMessageHistroyListView.getActivity(listView),
                    WeShopMessageHistroyListView.getRequest(listView).cursor, 10,
                    WeShopMessageHistroyListView.getPage(listView)));
            // A failure's message is shown on the UI thread; otherwise onLoaded is called
            // directly from this worker thread.
            if (!WeShopMessageHistroyListView.getResponse(listView).status.success) {
                WeShopMessageHistroyListView.getHandler(listView).post(
                        new HistoryLoadFailureTask(this));
            } else {
                WeShopMessageHistroyListView.onLoaded(listView);
            }
        } catch (Exception ex) {
            // On an exception the flag is cleared before the error is posted, so a later load can
            // start.
            WeShopMessageHistroyListView.setLoading(listView, false);
            WeShopMessageHistroyListView.getHandler(listView).post(
                    new HistoryLoadErrorTask(this, ex));
        }
    }

}
