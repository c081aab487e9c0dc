/*
 * Shows a long toast on the activity reached through the login task's parent chain. The toast
 * joins the localized error label, a colon and the caught exception's message.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3503308.R;

/** The sign-in request failed: says so. */
final class LoginErrorRunnable implements Runnable {
	private final LoginRunnable task;
	private final Exception error;

	LoginErrorRunnable(LoginRunnable task, Exception error) {
		this.task = task;
		this.error = error;
	}

	@Override
	public final void run() {
		Toast.makeText(task.parent.parent.activity, task.parent.parent.activity.getString(R.string.global_result_error)
				+ ": " + error.getMessage(), Toast.LENGTH_LONG).show();
	}
}
