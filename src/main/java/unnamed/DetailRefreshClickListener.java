package unnamed;

import android.view.View;

import cn.zhui.client3503308.view.WeShopReceiverAddressDetailView;

/**
 * Starts the default-address save on a worker thread.
 */
public final class DetailRefreshClickListener implements View.OnClickListener {
    final WeShopReceiverAddressDetailView view;

    public DetailRefreshClickListener(WeShopReceiverAddressDetailView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        // The dialog is dismissed by DetailRefreshTask on all paths.
        WeShopReceiverAddressDetailView.getProgressDialog(this.view).show();
        (new Thread(new DetailRefreshTask(this))).start();
    }
}
