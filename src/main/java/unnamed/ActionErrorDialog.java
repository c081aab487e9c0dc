/*
 * Shows a retry or close alert on the host activity when an action request throws, with the
 * exception message as its text. Retry restarts the view's load thread and close finishes the
 * activity.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3503308.R;
import cn.zhui.client3503308.view.ActionView;

final class ActionErrorDialog implements Runnable {
	private Exception error;
	final ActionRunner runner;

	ActionErrorDialog(ActionRunner runner, Exception error) {
		this.runner = runner;
		this.error = error;
	}

	public final void run() {
		try {
			new AlertDialog.Builder(ActionView.getHostActivity(this.runner.view))
					.setIcon(R.drawable.alert_dialog_icon).setTitle(R.string.dialog_title)
					.setMessage(this.error.getMessage())
					.setPositiveButton(R.string.button_retry, new ActionRetryClickListener(this))
					.setNegativeButton(R.string.content_close, new ActionExitClickListener(this))
					.show();
			// Loading is marked finished only after the dialog has been shown. If building or
			// showing it throws, the exception is swallowed and the flag is left unchanged.
			ActionView.setLoadFinished(this.runner.view, true);
			return;
		} catch (Exception e) {
		}
	}
}
