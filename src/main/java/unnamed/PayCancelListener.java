package unnamed;

import android.content.DialogInterface;

/** The plugin failed: the ways to pay close without a payment. */
final class PayCancelListener implements DialogInterface.OnClickListener {
	private final PayAsyncTask task;

	PayCancelListener(PayAsyncTask task) {
		this.task = task;
	}

	/**
	 * Closes the whole activity, not only the dialog.
	 */
	public void onClick(DialogInterface dialog, int which) {
		task.activity.finish();
	}
}
