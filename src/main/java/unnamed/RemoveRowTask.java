/*
 * Asks the server through ApiClient to remove the row's entry. On success it posts the row's
 * removal to the main thread; a failed status or any exception shows a message instead.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import cn.zhui.client3503308.view.CListView;

/** Runs on a worker thread: the server removes the row's entry, then RemoveItemTask the row. */
public final class RemoveRowTask implements Runnable {
	final RemoveRequest request;

	public RemoveRowTask(RemoveRequest request) {
		this.request = request;
	}

	@Override
	public void run() {
		Activity activity = CListView.getActivity(request.page.listView);
		try {
			ActionResult2 status = ApiClient.removeListItem(activity, CListView.getActionItem(request.page.listView),
					(GridItem) request.item);
			// The list may only be changed on the main thread, so the removal goes through a
			// Handler on the main looper.
			if (status.success)
				new Handler(Looper.getMainLooper()).post(new RemoveItemTask(new ListItemHolder(this)));
			else
				ActionLauncher.showMessage(activity, status.message, status);
		} catch (Exception e) {
			// String.valueOf turns a null exception message into the text "null".
			ActionLauncher.showMessage(activity, String.valueOf(e.getMessage()), null);
		}
	}
}
