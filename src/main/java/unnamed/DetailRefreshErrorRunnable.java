package unnamed;

import android.widget.Toast;

import cn.zhui.client3503308.view.WeShopReceiverAddressDetailView;

/** Shows why setting the default address failed, on the UI thread. */
final class DetailRefreshErrorRunnable implements Runnable {
	private final SetDefaultAddressTask task;
	private final ActionResult2 result;

	DetailRefreshErrorRunnable(SetDefaultAddressTask task, ActionResult2 result) {
		this.task = task;
		this.result = result;
	}

	public void run() {
		// Shows the server's message as given; the activity is reached through the task's
		// listener's view.
		Toast.makeText(WeShopReceiverAddressDetailView.getActivity(task.listener.view), result.message, Toast.LENGTH_LONG).show();
	}
}
