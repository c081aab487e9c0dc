package unnamed;

import android.content.DialogInterface;

/** Leaves the app when the home content could not be loaded. */
final class LoadErrorCancelClickListener implements DialogInterface.OnClickListener {
	private final LoadErrorDialogRunnable errorDialog;

	LoadErrorCancelClickListener(LoadErrorDialogRunnable errorDialog) {
		this.errorDialog = errorDialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Finishes the activity from the error dialog whichever button was pressed; which is not
		// checked.
		errorDialog.activity.finish();
	}
}
