/*
 * Builds an alert on the register task's context that shows the server's status message; Retry
 * starts registration again on the same context, and Cancel only closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import cn.zhui.client3503308.R;

/** The device could not register: shows the server's message and offers to try again. */
final class RegisterFailedRunnable implements Runnable {
	private final RegisterTask task;

	RegisterFailedRunnable(RegisterTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		new AlertDialog.Builder(task.context).setIcon(R.drawable.alert_dialog_icon).setTitle(R.string.dialog_title)
				.setMessage(task.result.status.message)
				.setPositiveButton(R.string.button_retry, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// A new task is needed because an AsyncTask instance can be executed only
						// once.
						new RegisterTask(task.context).execute();
					}
				}).setNegativeButton(R.string.button_cancel, null).show();
	}
}
