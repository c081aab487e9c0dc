/*
 * Closes the options screen's progress dialog, then shows a short toast: the generic error text,
 * ": " and the exception's message.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3503308.OptionListActivity;
import cn.zhui.client3503308.R;

/** The update check failed: says so. */
final class UpdateErrorRunnable implements Runnable {
	private final UpdateCheckRunnable owner;
	private final Exception error;

	UpdateErrorRunnable(UpdateCheckRunnable owner, Exception error) {
		this.owner = owner;
		this.error = error;
	}

	@Override
	public void run() {
		// The activity is reached through the check runnable's task and that task's adapter.
		OptionListActivity activity = owner.task.owner.activity;
		OptionListActivity.getProgressDialog(activity).dismiss();
		Toast.makeText(activity, activity.getString(R.string.global_result_error) + ": " + error.getMessage(),
				Toast.LENGTH_SHORT).show();
	}
}
