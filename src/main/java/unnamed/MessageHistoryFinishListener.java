/*
 * Callback that sets result code 60235 on the history view's activity; LastListResultListener
 * reloads the latest-messages list when it receives that code.
 */
package unnamed;

import cn.zhui.client3503308.view.WeShopMessageHistroyListView;

public final class MessageHistoryFinishListener implements SimpleCallback {
    private WeShopMessageHistroyListView listView;

    public MessageHistoryFinishListener(WeShopMessageHistroyListView listView) {
        this.listView = listView;
    }

    @Override
    public void call() {
        WeShopMessageHistroyListView.getActivity(listView).setResult(60235);
    }

}
