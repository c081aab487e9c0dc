/*
 * Posted by CatalogSpinnerListener to the view's handler. It shows a caught exception's message as
 * a long toast on the listener's host activity.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3503308.view.ActionView;

final class ShowErrorRunnable implements Runnable {
	private CatalogSpinnerListener listener;
	private Exception error;

	ShowErrorRunnable(CatalogSpinnerListener listener, Exception error) {
		this.listener = listener;
		this.error = error;
	}

	@Override
	public final void run() {
		// The text comes from getMessage and can be null.
		Toast.makeText(ActionView.getHostActivity(listener.view), error.getMessage(), Toast.LENGTH_LONG).show();
	}
}
