/*
 * On click, shows the detail view's progress dialog on the UI thread and starts
 * SetDefaultAddressTask on a new thread to save this receiver as the default address.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3503308.view.WeShopReceiverAddressDetailView;

public final class SetDefaultAddressClickListener implements View.OnClickListener {
    final WeShopReceiverAddressDetailView view;

    public SetDefaultAddressClickListener(WeShopReceiverAddressDetailView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        // The dialog is dismissed by SetDefaultAddressTask on all paths.
        WeShopReceiverAddressDetailView.getProgressDialog(this.view).show();
        (new Thread(new SetDefaultAddressTask(this))).start();
    }
}
