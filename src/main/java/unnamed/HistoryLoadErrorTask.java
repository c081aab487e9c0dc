/*
 * Posted by MessageHistoryLoader when the fetch throws; on the UI thread it passes the exception's
 * message to the history view's error display.
 */
package unnamed;

import cn.zhui.client3503308.view.WeShopMessageHistroyListView;

final class HistoryLoadErrorTask implements Runnable {
    private MessageHistoryLoader loader;
    private Exception ex;

    HistoryLoadErrorTask(MessageHistoryLoader loader, Exception ex) {
        this.loader = loader;
        this.ex = ex;
    }

    @Override
    public void run() {
        WeShopMessageHistroyListView.showError(loader.listView,
                WeShopMessageHistroyListView.getActivity(loader.listView), ex.getMessage());
    }
}
