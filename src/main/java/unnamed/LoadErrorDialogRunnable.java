/*
 * Shows an alert with the exception message when loading the main content fails. Its retry button
 * restarts the content load thread, and its exit button is handled by
 * LoadErrorCancelClickListener.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3503308.R;
import cn.zhui.client3503308.main;

public final class LoadErrorDialogRunnable implements Runnable {
	final main activity;
	private Exception error;

	public LoadErrorDialogRunnable(main activity, Exception error) {
		this.activity = activity;
		this.error = error;
	}

	public final void run() {
		new AlertDialog.Builder(this.activity)
				.setIcon(R.drawable.alert_dialog_icon)
				.setTitle(R.string.dialog_title)
				.setMessage(this.error.getMessage())
				.setPositiveButton(R.string.button_retry,
						new LoadRetryClickListener(this))
				.setNegativeButton(R.string.exit, new LoadErrorCancelClickListener(this)).show();
	}
}
