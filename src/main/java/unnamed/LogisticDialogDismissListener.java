/*
 * Dialog button listener that dismisses the dialog it was pressed in; the view passed to the
 * constructor is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3503308.view.WeShopLogisticView;

public final class LogisticDialogDismissListener implements DialogInterface.OnClickListener {

    public LogisticDialogDismissListener(WeShopLogisticView view) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
