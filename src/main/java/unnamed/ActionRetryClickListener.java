/*
 * Handles retry on the action error dialog. It shows the view's progress dialog again and reruns
 * the view's load runnable on a new thread, so the request happens off the UI thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3503308.view.ActionView;

final class ActionRetryClickListener implements DialogInterface.OnClickListener {
	private ActionErrorDialog errorDialog;

	ActionRetryClickListener(ActionErrorDialog errorDialog) {
		this.errorDialog = errorDialog;
	}

	public final void onClick(DialogInterface dialog,
			int which) {
		ActionView.getProgressDialog(
				this.errorDialog.runner.view).show();
		new Thread(ActionView.getLoadRunnable(this.errorDialog.runner.view)).start();
	}
}
