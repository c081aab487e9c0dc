/*
 * Background task that fetches one page of 20 latest-message summaries for the view's current page
 * and stores the response on the view. A success calls showEnd. A failure status posts
 * LastLoadFailureTask to the view's handler, and an exception posts LastLoadErrorTask.
 */
package unnamed;

import cn.zhui.client3503308.view.WeShopMessageLastListView;

public final class MessageLastLoader implements Runnable {
    final WeShopMessageLastListView listView;

    public MessageLastLoader(WeShopMessageLastListView listView) {
        this.listView = listView;
    }

    @Override
    public void run() {
        // Set before the request so LastListScrollListener won't start another load while this one
        // runs.
        WeShopMessageLastListView.setLoading(listView, true);

        try {
            WeShopMessageLastListView.setResponse(listView, ApiClient.fetchLastMessages(
                    WeShopMessageLastListView.getActivity(listView), 20,
                    WeShopMessageLastListView.getPage(listView)));
            // A failure's message is posted to the UI thread; otherwise showEnd runs on this
            // worker thread.
            if (!WeShopMessageLastListView.getResponse(listView).status.success) {
                WeShopMessageLastListView.getHandler(listView).post(new LastLoadFailureTask(this));
            } else {
                WeShopMessageLastListView.showEnd(listView);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // Cleared on an exception so that scrolling can start a new load.
            WeShopMessageLastListView.setLoading(listView, false);
            WeShopMessageLastListView.getHandler(listView).post(new LastLoadErrorTask(this, ex));
        }
    }

}
