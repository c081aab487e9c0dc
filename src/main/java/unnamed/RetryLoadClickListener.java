/*
 * Header tap handler for the history list: it shows the loading bar on the tapped header, marks
 * the owner view as loading and runs its history loader on a new thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3503308.R;
import cn.zhui.client3503308.view.WeShopMessageHistroyListView;

final class RetryLoadClickListener implements View.OnClickListener {
    private MessageHistoryAdapter adapter;

    RetryLoadClickListener(MessageHistoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        v.findViewById(R.id.common_head_loadingbar).setVisibility(View.VISIBLE);
        WeShopMessageHistroyListView.startLoading(adapter.owner);
        new Thread(WeShopMessageHistroyListView.getLoader(adapter.owner)).start();
    }

}
