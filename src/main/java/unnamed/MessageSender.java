package unnamed;

import cn.zhui.client3503308.view.WeShopMessageHistroyListView;

/**
 * Holds the chat list view that each MessageSendTask reads; every send gets its own thread.
 */
public class MessageSender {
    public final WeShopMessageHistroyListView listView;

    public MessageSender(WeShopMessageHistroyListView listView) {
        this.listView = listView;
    }

    public void send() {
        // Sending runs on a new background thread each time this is called.
        new Thread(new MessageSendTask(this)).start();
    }
}
