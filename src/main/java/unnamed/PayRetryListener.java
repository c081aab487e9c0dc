package unnamed;

import android.content.DialogInterface;

/** The plugin failed: pay again the same way. */
final class PayRetryListener implements DialogInterface.OnClickListener {
	private final PayAsyncTask task;

	PayRetryListener(PayAsyncTask task) {
		this.task = task;
	}

	public void onClick(DialogInterface dialog, int which) {
		// The new attempt goes through the activity, not through the failed task.
		task.activity.pay(2);
	}
}
