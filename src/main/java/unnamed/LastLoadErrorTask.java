/*
 * Posted by MessageLastLoader when the fetch throws; on the UI thread it passes the exception's
 * message to the latest-messages view's error display.
 */
package unnamed;

import cn.zhui.client3503308.view.WeShopMessageLastListView;

final class LastLoadErrorTask implements Runnable {
    private MessageLastLoader loader;
    private Exception ex;

    LastLoadErrorTask(MessageLastLoader loader, Exception ex) {
        this.loader = loader;
        this.ex = ex;
    }

    @Override
    public void run() {
        WeShopMessageLastListView.showError(loader.listView,
                WeShopMessageLastListView.getActivity(loader.listView), ex.getMessage());
    }
}
