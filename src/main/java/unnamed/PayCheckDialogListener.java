/*
 * When a dialog button is clicked, starts a background thread that runs PayCheckTask. The task
 * keeps this listener, for its activity and index, and the dialog it dismisses later.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3503308.WeShopPayActivity;

public final class PayCheckDialogListener implements DialogInterface.OnClickListener {
    final WeShopPayActivity activity;
    final int index;

    public PayCheckDialogListener(WeShopPayActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        new Thread(new PayCheckTask(this, dialog)).start();
    }
}
