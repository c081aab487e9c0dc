package unnamed;

import android.widget.Toast;

/** The sign-in failed: shows the server's message and keeps the screen open. */
final class LoginFailedRunnable implements Runnable {
	private final LoginRunnable task;
	private final LoginResult result;

	LoginFailedRunnable(LoginRunnable task, LoginResult result) {
		this.task = task;
		this.result = result;
	}

	@Override
	public final void run() {
		// Shows only the server's status message, at long duration; nothing is closed or cleared
		// here.
		Toast.makeText(task.parent.parent.activity, result.status.message, Toast.LENGTH_LONG).show();
	}
}
