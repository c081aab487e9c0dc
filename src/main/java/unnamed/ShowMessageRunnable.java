/*
 * Shows a server status message as a long toast on the host activity. CatalogSpinnerListener posts
 * it when a catalog request reports failure.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3503308.view.ActionView;

final class ShowMessageRunnable implements Runnable {
	private CatalogSpinnerListener listener;
	private String message;

	ShowMessageRunnable(CatalogSpinnerListener listener, String message) {
		this.listener = listener;
		this.message = message;
	}

	@Override
	public final void run() {
		Toast.makeText(ActionView.getHostActivity(listener.view), message, Toast.LENGTH_LONG).show();
	}
}
