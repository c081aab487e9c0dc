/*
 * Handles the negative button of the load-error dialog by finishing the grid's activity, which it
 * reaches through the dialog task's GridLoadTask.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3503308.view.CListGridView;

final class GridLoadExitListener implements DialogInterface.OnClickListener {
    private GridLoadErrorDialog dialogTask;

    GridLoadExitListener(GridLoadErrorDialog dialogTask) {
        this.dialogTask = dialogTask;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CListGridView.getActivity(this.dialogTask.task.grid).finish();
    }
}
