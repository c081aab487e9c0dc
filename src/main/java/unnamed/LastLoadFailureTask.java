package unnamed;

import cn.zhui.client3503308.view.WeShopMessageLastListView;

/**
 * Runs on the UI thread to show the failed response's message.
 */
final class LastLoadFailureTask implements Runnable {
    private MessageLastLoader loader;

    LastLoadFailureTask(MessageLastLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        // Reads the message from the list view's current response, not from a value passed in, so
        // that response must be non-null when this runs.
        WeShopMessageLastListView.showError(loader.listView,
                WeShopMessageLastListView.getActivity(loader.listView),
                WeShopMessageLastListView.getResponse(loader.listView).status.message);
    }
}
