/*
 * Shows a long toast joining the localized generic error text and the exception's message. It
 * reaches the activity through the task's parent chain and is posted to run on the UI thread.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3503308.R;

/** The password change request failed: says so. */
final class ChangePasswordErrorRunnable implements Runnable {
	private final ChangePasswordRunnable task;
	private final Exception error;

	ChangePasswordErrorRunnable(ChangePasswordRunnable task, Exception error) {
		this.task = task;
		this.error = error;
	}

	@Override
	public final void run() {
		Toast.makeText(task.parent.parent.activity, task.parent.parent.activity.getString(R.string.global_result_error)
				+ ": " + error.getMessage(), Toast.LENGTH_LONG).show();
	}
}
