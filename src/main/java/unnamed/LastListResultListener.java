/*
 * When a started activity returns result code 60235, empties the latest-messages list, resets it
 * to page 1 and reloads it on a new thread. 60235 is the same code MessageHistoryFinishListener
 * sets.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3503308.view.WeShopMessageLastListView;

public final class LastListResultListener implements ActivityResultCallback {
    private WeShopMessageLastListView listView;

    public LastListResultListener(WeShopMessageLastListView listView) {
        this.listView = listView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 60235) {
            // The adapter is notified right after clearing, so stale rows don't stay on screen
            // while the reload runs.
            WeShopMessageLastListView.getItems(listView).clear();
            WeShopMessageLastListView.getAdapter(listView).notifyDataSetChanged();
            WeShopMessageLastListView.setPage(listView, 1);
            new Thread(WeShopMessageLastListView.getLoadRunnable(listView)).start();
        }
    }
}
