/*
 * Runs on the UI thread after a grid load throws, showing an error dialog with the exception's
 * message. Its positive button retries the load through GridLoadRetryListener, and its negative
 * button finishes the activity through GridLoadExitListener.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3503308.R;
import cn.zhui.client3503308.view.CListGridView;

final class GridLoadErrorDialog implements Runnable {
    /**
     * Package-visible so both button listeners can reach the grid through the task.
     */
    final GridLoadTask task;
    private Exception error;

    GridLoadErrorDialog(GridLoadTask task, Exception exception) {
        this.task = task;
        this.error = exception;
    }

    @Override
    public final void run() {
        // Any exception while building or showing the dialog is swallowed, so the error path
        // itself never throws.
        try {
            new AlertDialog.Builder(CListGridView.getActivity(this.task.grid)).setIcon(R.drawable.error)
                    .setTitle(R.string.error_title)
                    .setMessage(this.error.getMessage())
                    .setPositiveButton(R.string.error_positive, new GridLoadRetryListener(this))
                    .setNegativeButton(R.string.error_negative, new GridLoadExitListener(this)).show();
        } catch (Exception e) {
        }
    }
}
