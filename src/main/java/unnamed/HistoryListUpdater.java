/*
 * Merges a freshly fetched page of message history into the history view's message list and
 * rebinds the list. Messages are inserted at the front, so older pages stack above newer ones. A
 * placeholder item with id 0 at the top marks that more pages remain, and it is dropped before
 * each merge. The code reads the response stored by MessageHistoryLoader, then clears the loading
 * flag and copies page and last time from the response pager.
 */
package unnamed;

import cn.zhui.client3503308.view.WeShopMessageHistroyListView;

import java.text.ParseException;

public final class HistoryListUpdater implements Runnable {
    private WeShopMessageHistroyListView listView;

    public HistoryListUpdater(WeShopMessageHistroyListView listView) {
        this.listView = listView;
    }

    @Override
    public void run() {
        // Drops the id-0 placeholder from the previous page so it doesn't end up between two
        // pages; a new one is added further down if more pages remain.
        if (WeShopMessageHistroyListView.getMessages(listView).size() > 0
                && ((MessageItem) WeShopMessageHistroyListView.getMessages(listView).get(0)).id == 0)
            WeShopMessageHistroyListView.getMessages(listView).remove(0);

        if (WeShopMessageHistroyListView.getResponse(listView).items.size() > 0) {
            // On the first page both time markers start from the first fetched item's time.
            if (WeShopMessageHistroyListView.getPage(listView) == 1) {
                WeShopMessageHistroyListView.setLastTime(listView,
                        ((MessageItem) WeShopMessageHistroyListView.getResponse(listView).items.get(0)).time);
                WeShopMessageHistroyListView.setFirstTime(listView,
                        ((MessageItem) WeShopMessageHistroyListView.getResponse(listView).items.get(0)).time);
            }
            for (int i = 0; i < WeShopMessageHistroyListView.getResponse(listView).items.size(); i++) {
                MessageItem item = (MessageItem) WeShopMessageHistroyListView.getResponse(listView).items.get(i);
                try {
                    // diff is the item's age in whole minutes against the view's current time. For
                    // example, now 12:30 and item 12:15 give 15, which is under 20, so the time is
                    // blanked and the adapter hides its label. A parse failure leaves the time
                    // unchanged.
                    long diff = (WeShopMessageHistroyListView.getDateFormat(listView)
                            .parse(WeShopMessageHistroyListView.getNowTime(listView)).getTime()
                            - WeShopMessageHistroyListView.getDateFormat(listView)
                            .parse(item.time).getTime()) / 1000 / 60;
                    // lastTime takes each item's time before any blanking, so after the loop it
                    // holds the last item's raw time.
                    WeShopMessageHistroyListView.setLastTime(listView, item.time);
                    if (diff < 20)
                        item.time = "";
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Inserting each item at index 0 reverses the response order inside the list.
                WeShopMessageHistroyListView.getMessages(listView).add(0,
                        WeShopMessageHistroyListView.getResponse(listView).items.get(i));
            }
            // A default MessageItem is inserted on top; its id of 0 makes the adapter render it as
            // the loading header.
            if (WeShopMessageHistroyListView.getResponse(listView).pager.pageCount
                    > WeShopMessageHistroyListView.getPage(listView)) {
                MessageItem loadingBar = new MessageItem();
                WeShopMessageHistroyListView.getMessages(listView).add(0, loadingBar);
            }
            // Later pages reuse the adapter with the grown list. The selection moves down by the
            // number of new items, so the rows that were on screen before the insert stay near
            // view.
            if (WeShopMessageHistroyListView.getPage(listView) > 1) {
                listView.adapter = (MessageHistoryAdapter) WeShopMessageHistroyListView.getListView(listView)
                        .getAdapter();
                listView.adapter.items = WeShopMessageHistroyListView.getMessages(listView);
                listView.adapter.notifyDataSetChanged();
                WeShopMessageHistroyListView.getListView(listView).setSelection(
                        WeShopMessageHistroyListView.getResponse(listView).items.size());
            } else {
                // The first page gets a new adapter, and the selection jumps to the end so the
                // newest messages show.
                listView.adapter = new MessageHistoryAdapter(listView,
                        WeShopMessageHistroyListView.getActivity(listView),
                        WeShopMessageHistroyListView.getMessages(listView));
                WeShopMessageHistroyListView.getListView(listView).setAdapter(listView.adapter);
                WeShopMessageHistroyListView.getListView(listView).setSelection(listView.adapter.getCount());
            }
        }
        // These steps run even when the page had no items, so page and lastTime always follow the
        // response pager.
        WeShopMessageHistroyListView.setLoading(listView, false);
        WeShopMessageHistroyListView.setPage(listView,
                WeShopMessageHistroyListView.getResponse(listView).pager.page);
        WeShopMessageHistroyListView.setLastTime(listView,
                WeShopMessageHistroyListView.getResponse(listView).pager.lastTime);
    }

}
