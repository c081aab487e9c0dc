package unnamed;

import cn.zhui.client3503308.view.WeShopMessageLastListView;

/**
 * Runs on the UI thread to show the result with the response total.
 */
final class LastLoadCompleteTask implements Runnable {
    private MessageLastLoader loader;

    LastLoadCompleteTask(MessageLastLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        WeShopMessageLastListView.showResult(loader.listView,
                WeShopMessageLastListView.getActivity(loader.listView),
                WeShopMessageLastListView.getResponse(loader.listView).status.total);
    }
}
