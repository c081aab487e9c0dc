/*
 * Handles the close button of the action error dialog by finishing the activity that hosts the
 * failed view, which it reaches through the dialog's runner.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3503308.view.ActionView;

final class ActionExitClickListener implements DialogInterface.OnClickListener {
	private ActionErrorDialog errorDialog;

	ActionExitClickListener(ActionErrorDialog errorDialog) {
		this.errorDialog = errorDialog;
	}

	public final void onClick(DialogInterface dialog,
			int which) {
		ActionView
				.getHostActivity(this.errorDialog.runner.view)
				.finish();
	}
}
