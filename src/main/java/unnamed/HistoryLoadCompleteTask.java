package unnamed;

import cn.zhui.client3503308.view.WeShopMessageHistroyListView;

/**
 * Runs on the UI thread to show the fetched page using the response total.
 */
final class HistoryLoadCompleteTask implements Runnable {
    private MessageHistoryLoader loader;

    HistoryLoadCompleteTask(MessageHistoryLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        WeShopMessageHistroyListView.showPage(loader.listView,
                WeShopMessageHistroyListView.getActivity(loader.listView),
                WeShopMessageHistroyListView.getResponse(loader.listView).status.total);
    }
}
