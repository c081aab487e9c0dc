/*
 * Dialog button listener that finishes the activity behind the detail view, reached through the
 * dialog task's loader, so choosing it closes the whole screen rather than just the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3503308.view.WeiboDetailPageView;

final class WeiboDetailErrorFinishListener implements
        android.content.DialogInterface.OnClickListener {

    WeiboDetailErrorFinishListener(WeiboDetailErrorDialogTask dialogTask) {
        this.dialogTask = dialogTask;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        WeiboDetailPageView.getActivity(dialogTask.loader.weiboDetailView).finish();
    }

    private WeiboDetailErrorDialogTask dialogTask;

}
