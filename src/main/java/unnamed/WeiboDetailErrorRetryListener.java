/*
 * Dialog button listener that retries the detail load: it starts the view's load runnable on a new
 * thread and shows the progress dialog again while that runs.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3503308.view.WeiboDetailPageView;

final class WeiboDetailErrorRetryListener implements
        android.content.DialogInterface.OnClickListener {

    WeiboDetailErrorRetryListener(WeiboDetailErrorDialogTask dialogTask) {
        this.dialogTask = dialogTask;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        (new Thread(WeiboDetailPageView.getLoadRunnable(dialogTask.loader.weiboDetailView))).start();
        WeiboDetailPageView.getProgressDialog(dialogTask.loader.weiboDetailView).show();
    }

    private WeiboDetailErrorDialogTask dialogTask;

}
