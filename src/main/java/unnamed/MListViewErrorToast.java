/*
 * Runnable posted to the list's handler after a load throws; it shows the exception message in a
 * short toast.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3503308.view.MListView;

final class MListViewErrorToast implements Runnable {

	private MListViewLoadRunnable loadTask;
	private Exception error;

	MListViewErrorToast(MListViewLoadRunnable loadTask, Exception e) {
		this.loadTask = loadTask;
		this.error = e;
	}

	@Override
	public void run() {
		Toast.makeText(
				MListView.getActivity(loadTask.listView), this.error.getMessage(),
				Toast.LENGTH_SHORT).show();
	}
}
