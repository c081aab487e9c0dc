/*
 * Shows the server's message about the password change as a long toast, on the activity reached
 * through the task's parent chain.
 */
package unnamed;

import android.widget.Toast;

/** Shows the server's answer to the password change. */
final class ChangePasswordResultRunnable implements Runnable {
	private final ChangePasswordRunnable task;
	private final String message;

	ChangePasswordResultRunnable(ChangePasswordRunnable task, String message) {
		this.task = task;
		this.message = message;
	}

	@Override
	public final void run() {
		Toast.makeText(task.parent.parent.activity, message, Toast.LENGTH_LONG).show();
	}
}
