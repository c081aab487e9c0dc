/*
 * Posted by MessageHistoryLoader when the response status reports no success. The message is read
 * from the response stored on the history view at run time, not when the task is created.
 */
package unnamed;

import cn.zhui.client3503308.view.WeShopMessageHistroyListView;

/**
 * Runs on the UI thread to show the failed response's message.
 */
final class HistoryLoadFailureTask implements Runnable {
    private MessageHistoryLoader loader;

    HistoryLoadFailureTask(MessageHistoryLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        WeShopMessageHistroyListView.showError(loader.listView,
                WeShopMessageHistroyListView.getActivity(loader.listView),
                WeShopMessageHistroyListView.getResponse(loader.listView).status.message);
    }
}
