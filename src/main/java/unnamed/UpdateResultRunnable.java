/*
 * Closes the options screen's progress dialog, then shows the server's status message as a short
 * toast; the other result fields are not read.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3503308.OptionListActivity;

/** No update: shows the server's message. */
final class UpdateResultRunnable implements Runnable {
	private final UpdateCheckRunnable owner;
	private final UpdateResult result;

	UpdateResultRunnable(UpdateCheckRunnable owner, UpdateResult result) {
		this.owner = owner;
		this.result = result;
	}

	@Override
	public void run() {
		OptionListActivity activity = owner.task.owner.activity;
		OptionListActivity.getProgressDialog(activity).dismiss();
		Toast.makeText(activity, result.status.message, Toast.LENGTH_SHORT).show();
	}
}
