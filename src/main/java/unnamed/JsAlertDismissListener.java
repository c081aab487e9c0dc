package unnamed;

import android.content.DialogInterface;

/** Closes a page's alert or question. */
final class JsAlertDismissListener implements DialogInterface.OnClickListener {
	/**
	 * The owner is not kept; every button press only dismisses the dialog.
	 */
	JsAlertDismissListener(Object owner) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
