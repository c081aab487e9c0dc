/*
 * Dialog button handler that only dismisses its dialog; the list view passed to the constructor is
 * not stored.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3503308.view.WeShopMessageLastListView;

public final class LastDialogDismissListener implements DialogInterface.OnClickListener {
    public LastDialogDismissListener(WeShopMessageLastListView listView) {}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
