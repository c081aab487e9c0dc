/*
 * Retries the main content load from the error dialog. It sets the activity's loading flag before
 * starting the load runnable on a new thread, so the listeners that check the flag do not start a
 * second load.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3503308.main;

final class LoadRetryClickListener implements
		DialogInterface.OnClickListener {
	private LoadErrorDialogRunnable errorDialog;

	LoadRetryClickListener(
			LoadErrorDialogRunnable errorDialog) {
		this.errorDialog = errorDialog;
	}

	public final void onClick(DialogInterface dialog, int which) {
		ApiClient.log("loadContent Start 4");
		main.setLoading(this.errorDialog.activity, true);
		new Thread(main
		  .getLoadContentRunnable(this.errorDialog.activity)).start();
	}
}
