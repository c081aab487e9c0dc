package unnamed;

import android.content.DialogInterface;

/** The shake error dialog's only button: closes it. */
final class ShakeCloseListener implements DialogInterface.OnClickListener {
	/**
	 * The task is not kept; only the dialog is dismissed.
	 */
	ShakeCloseListener(ShakeErrorDialogTask task) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
