package unnamed;

import android.widget.Toast;

import cn.zhui.client3503308.R;

/** The server says the order is not paid, or the check failed: the check's dialog closes and a toast says so. */
final class PayCheckFailRunnable implements Runnable {
	private final PayCheckTask task;

	PayCheckFailRunnable(PayCheckTask task) {
		this.task = task;
	}

	public void run() {
		task.dialog.dismiss();
		// The dialog is dismissed first; the toast uses the listener's activity as its context.
		Toast.makeText(task.listener.activity, R.string.pay_not_paid, Toast.LENGTH_LONG).show();
	}
}
