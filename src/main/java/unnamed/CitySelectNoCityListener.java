package unnamed;

import android.content.DialogInterface;

/** The button of the picker's dialog: it closes the dialog. */
final class CitySelectNoCityListener implements DialogInterface.OnClickListener {
	/**
	 * The task is not kept; closing the dialog is all the button does.
	 */
	CitySelectNoCityListener(CitySelectTask task) {
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
