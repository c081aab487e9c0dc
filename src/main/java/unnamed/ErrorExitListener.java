package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3503308.view.CListGridView;

/**
 * Exit choice: finishes the hosting activity.
 */
final class ErrorExitListener implements DialogInterface.OnClickListener {
    private ErrorDialogTask2 dialogTask;

    ErrorExitListener(ErrorDialogTask2 dialogTask) {
        this.dialogTask = dialogTask;
    }

    @Override
    public final void onClick(DialogInterface dialog, int dialogTypeID) {
        CListGridView.getActivity(this.dialogTask.task.grid).finish();
    }
}
