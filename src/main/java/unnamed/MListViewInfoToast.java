/*
 * Runnable posted when the server reports failure; it shows the status message of the list's
 * latest result as a short toast.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3503308.view.MListView;

final class MListViewInfoToast implements Runnable {

	private MListViewLoadRunnable loadTask;

	MListViewInfoToast(MListViewLoadRunnable loadTask) {
		this.loadTask = loadTask;
	}

	@Override
	public void run() {
		Toast.makeText(
MListView.getActivity(loadTask.listView), MListView.getResult(loadTask.listView).status.message,
				Toast.LENGTH_SHORT).show();
	}
}
