package unnamed;

import cn.zhui.client3503308.view.WeShopMessageHistroyListView;

import java.text.ParseException;

/**
 * Runs on the UI thread after a successful send; it appends the returned message and clears the
 * input.
 */
final class MessageAppendUpdater implements Runnable {

    private ApiResponse2 response;
    private MessageSendTask task;

    MessageAppendUpdater(MessageSendTask messageSendTask, ApiResponse2 apiResponse2) {
        this.task = messageSendTask;
        this.response = apiResponse2;
    }

    @Override
    public final void run() {
        try {
            // The gap is measured from the newest message shown; without one the base is 0, so the
            // gap is very large and the send time is always shown.
            long newestTime = 0;
            if (!(WeShopMessageHistroyListView.getFirstTime(this.task.sender.listView) == null || WeShopMessageHistroyListView.getFirstTime(this.task.sender.listView).equals(""))) {
                newestTime = WeShopMessageHistroyListView.getDateFormat(this.task.sender.listView).parse(WeShopMessageHistroyListView.getFirstTime(this.task.sender.listView)).getTime();
            }
            // Minutes between the newest message's time and this message's send time.
            long minutes = ((WeShopMessageHistroyListView.getDateFormat(this.task.sender.listView).parse(this.response.data.sendTime).getTime() - newestTime) / 1000) / 60;
            // The newest time is stored before the shown time may be blanked, so later gaps still use
            // the real value; the last time stays the oldest loaded, for older pages' labels.
            WeShopMessageHistroyListView.setFirstTime(this.task.sender.listView, this.response.data.sendTime);
            // A message within 20 minutes of the previous one has its time blanked, so no
            // timestamp is shown.
            if (minutes < 20) {
                this.response.data.time = "";
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        WeShopMessageHistroyListView.getMessages(this.task.sender.listView).add(this.response.data);
        // The first message creates and attaches the adapter; later messages refresh it and scroll
        // to the last row.
        if (this.task.sender.listView.adapter == null) {
            this.task.sender.listView.adapter = new MessageHistoryAdapter(this.task.sender.listView, WeShopMessageHistroyListView.getActivity(this.task.sender.listView), WeShopMessageHistroyListView.getMessages(this.task.sender.listView));
            WeShopMessageHistroyListView.getListView(this.task.sender.listView).setAdapter(this.task.sender.listView.adapter);
        } else {
            this.task.sender.listView.adapter.notifyDataSetChanged();
            WeShopMessageHistroyListView.getListView(this.task.sender.listView).setSelection(WeShopMessageHistroyListView.getMessages(this.task.sender.listView).size() - 1);
        }
        WeShopMessageHistroyListView.getInput(this.task.sender.listView).setMessage("");
    }
}
