package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3503308.view.WeiboDetailPageView;

/**
 * Retry reruns the view's load runnable on a new thread and shows progress again.
 */
final class RetryListener implements
        android.content.DialogInterface.OnClickListener {

    RetryListener(ErrorDialogTask3 e) {
        dialogTask = e;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        (new Thread(WeiboDetailPageView.getLoadRunnable(dialogTask.loader.weiboDetailView))).start();
        // Shown after the thread starts, so the load may begin before the dialog appears.
        WeiboDetailPageView.getProgressDialog(dialogTask.loader.weiboDetailView).show();
    }

    private ErrorDialogTask3 dialogTask;

}
