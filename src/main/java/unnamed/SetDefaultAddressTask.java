/*
 * Saves the detail view's receiver as the default address on a background thread. It sets the flag
 * and calls ApiClient.saveReceiver. On success it sets result 10003 and finishes the activity. A
 * failed status posts DetailRefreshErrorRunnable, and an exception posts a long toast with the
 * message.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import cn.zhui.client3503308.view.WeShopReceiverAddressDetailView;

final class SetDefaultAddressTask implements Runnable {
    final SetDefaultAddressClickListener listener;

    SetDefaultAddressTask(SetDefaultAddressClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        // The flag is set before saving and put back when the save fails.
        boolean wasDefault = WeShopReceiverAddressDetailView.getReceiverInfo(this.listener.view).isDefault;
        WeShopReceiverAddressDetailView.getReceiverInfo(this.listener.view).isDefault = true;

        try {
            ActionResult2 result = ApiClient.saveReceiver(WeShopReceiverAddressDetailView.getActivity(this.listener.view),
                    WeShopReceiverAddressDetailView.getReceiverInfo(this.listener.view));
            if (!result.success) {
                WeShopReceiverAddressDetailView.getReceiverInfo(this.listener.view).isDefault = wasDefault;
                // Off the UI thread, so the error is posted to the view's handler.
                WeShopReceiverAddressDetailView.getHandler(this.listener.view).post(new DetailRefreshErrorRunnable(this, result));
            } else {
                Intent intent = new Intent();
                // The intent carries no extras, unlike the ones AddressSaveTask returns, so the
                // caller gets only the result code.
                WeShopReceiverAddressDetailView.getActivity(this.listener.view).setResult(10003, intent);
                WeShopReceiverAddressDetailView.getActivity(this.listener.view).finish();
            }

            WeShopReceiverAddressDetailView.getProgressDialog(this.listener.view).dismiss();
        } catch (final Exception e) {
            WeShopReceiverAddressDetailView.getReceiverInfo(this.listener.view).isDefault = wasDefault;
            WeShopReceiverAddressDetailView.getProgressDialog(this.listener.view).dismiss();
            e.printStackTrace();
            // String.valueOf shows the text "null" when the exception has no message.
            WeShopReceiverAddressDetailView.getHandler(this.listener.view).post(new Runnable() { public void run() {
                Toast.makeText(WeShopReceiverAddressDetailView.getActivity(listener.view), String.valueOf(e.getMessage()), Toast.LENGTH_LONG).show(); } });
        }

    }
}
