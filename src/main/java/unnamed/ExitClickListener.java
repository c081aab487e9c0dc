package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3503308.view.ActionView;

final class ExitClickListener implements DialogInterface.OnClickListener {
	private ActionErrorDialog errorDialog;

	ExitClickListener(ActionErrorDialog paramActionErrorDialog) {
		this.errorDialog = paramActionErrorDialog;
	}

	public final void onClick(DialogInterface paramDialogInterface,
			int paramInt) {
		// Exit finishes the whole hosting activity rather than just closing the dialog.
		ActionView
				.getHostActivity(this.errorDialog.runner.view)
				.finish();
	}
}
