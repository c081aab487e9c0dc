/*
 * Handles the positive button of the load-error dialog. It shows the progress dialog again and
 * reruns the grid's load runnable on a new thread, so the retry uses the same page and request
 * settings as the failed attempt.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3503308.view.CListGridView;

final class GridLoadRetryListener implements DialogInterface.OnClickListener {
    private GridLoadErrorDialog dialogTask;

    GridLoadRetryListener(GridLoadErrorDialog dialogTask) {
        this.dialogTask = dialogTask;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CListGridView.getProgressDialog(this.dialogTask.task.grid).show();
        new Thread(CListGridView.getLoadRunnable(this.dialogTask.task.grid)).start();
    }
}
