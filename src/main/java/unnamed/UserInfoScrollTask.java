/*
 * Animates a scroll of the user info view in steps. doInBackground publishes one progress about
 * every 10 ms, and onProgressUpdate scrolls the view by that step on the UI thread. params[0] is
 * the distance and params[1] the signed step size.
 */
package unnamed;

import android.os.AsyncTask;

import cn.zhui.client3503308.view.WeShopUserInfoView;

public final class UserInfoScrollTask extends AsyncTask<Integer, Integer, Void> {
	private WeShopUserInfoView userInfoView;

	public UserInfoScrollTask(WeShopUserInfoView userInfoView) {
		this.userInfoView = userInfoView;
	}
	
	@Override
	protected final Void doInBackground(Integer... params) {
		// The step size must be nonzero. The count rounds up: distance 25 with step 10 gives 3
		// steps.
		int steps = params[0]
				/ Math.abs(params[1]);
		if (params[0]
				% Math.abs(params[1]) != 0)
			steps++;
		int step = 0;
		while (true) {
			if (step >= steps) {
				return null;
			}
			Integer[] progress = new Integer[3];
			progress[0] = params[0];
			progress[1] = params[1];
			progress[2] = step + 1;
			publishProgress(progress);
			try {
				Thread.sleep(10L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			step++;
		}
	}

	@Override
	protected final void onProgressUpdate(Integer... values) {
		// values: total distance, signed step size, step number; the last step only covers the remainder
		int remaining = values[0]
				- Math.abs(values[1]) * values[2];
		if (values[1] < 0) {
			// Example with 25 and step -10: steps 1 and 2 leave 15 and 5, so each moves -10. Step
			// 3 leaves -5, so it moves -(10-5) = -5.
			int delta = -(Math.abs(values[1]) - Math.abs(remaining));
			if (remaining > 0)
				delta = values[1];
			WeShopUserInfoView.scrollByStep(this.userInfoView, delta);
		} else {
			int delta = Math.abs(values[1]) - Math.abs(remaining);
			if (remaining > 0)
				delta = values[1];
			WeShopUserInfoView.scrollByStep(this.userInfoView, delta);
		}
	}

	@Override
	protected final void onPreExecute() {
		// onPreExecute runs on the thread that calls execute, so this raises that thread's
		// priority, not the worker's.
		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
		super.onPreExecute();
	}
}
