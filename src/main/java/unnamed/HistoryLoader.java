package unnamed;

import cn.zhui.client3503308.view.WeShopMessageHistroyListView;

public class HistoryLoader {
    public final WeShopMessageHistroyListView listView;

    public HistoryLoader(WeShopMessageHistroyListView listView) {
        this.listView = listView;
    }

    public void loadHistory() {
        // Loading runs on a new background thread each time this is called.
        new Thread(new MessageSendTask(this)).start();
    }
}
