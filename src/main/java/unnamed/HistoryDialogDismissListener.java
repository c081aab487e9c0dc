/*
 * Dialog button handler that only dismisses the dialog it belongs to; the list view passed to the
 * constructor is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3503308.view.WeShopMessageHistroyListView;

public final class HistoryDialogDismissListener implements DialogInterface.OnClickListener {
    public HistoryDialogDismissListener(WeShopMessageHistroyListView listView) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
