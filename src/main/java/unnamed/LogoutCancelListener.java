package unnamed;

import android.content.DialogInterface;

/** Closes the account dialog and changes nothing. */
final class LogoutCancelListener implements DialogInterface.OnClickListener {
	LogoutCancelListener(AccountDialogListener owner) {
	}

	/**
	 * The body is empty: a dialog button still closes its dialog after this returns.
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
