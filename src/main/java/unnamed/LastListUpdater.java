/*
 * Appends the page fetched by MessageLastLoader to the latest-messages list and shows it. The
 * footer loading view is hidden first, whether or not the page had items.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3503308.view.WeShopMessageLastListView;

import java.util.List;

public final class LastListUpdater implements Runnable {
    private WeShopMessageLastListView listView;

    public LastListUpdater(WeShopMessageLastListView listView) {
        this.listView = listView;
    }

    @Override
    public void run() {
        WeShopMessageLastListView.getFooterView(listView).setVisibility(View.GONE);
        // An empty page leaves both the list and the adapter untouched.
        if (WeShopMessageLastListView.getResponse(listView).items.size() > 0) {
            for (MessageSummary item : (List<MessageSummary>) WeShopMessageLastListView.getResponse(listView).items) {
                WeShopMessageLastListView.getItems(listView).add(item);
            }
            // Later pages only notify, because the adapter holds the same items list that was just
            // appended to. Page 1 creates the adapter and attaches it to the list view.
            if (WeShopMessageLastListView.getPage(listView) > 1) {
                WeShopMessageLastListView.getAdapter(listView).notifyDataSetChanged();
            } else {
                WeShopMessageLastListView.setAdapter(listView, new MessageLastAdapter(listView,
                        WeShopMessageLastListView.getActivity(listView),
                        WeShopMessageLastListView.getListConfig(listView),
                        WeShopMessageLastListView.getItems(listView)));
                WeShopMessageLastListView.getListView(listView)
                        .setAdapter(WeShopMessageLastListView.getAdapter(listView));
            }
        }
    }
}
