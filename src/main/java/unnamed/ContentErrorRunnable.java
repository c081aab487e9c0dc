/*
 * Opens a dialog showing the exception's message. Retry starts the content view's loader again on
 * a new thread, and close finishes the activity behind the view.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import cn.zhui.client3503308.R;
import cn.zhui.client3503308.view.ContentShowView;

/** A page that could not be loaded: retry, or close the page. */
final class ContentErrorRunnable implements Runnable {
	private final ContentLoadRunnable loader;
	private final Exception exception;

	ContentErrorRunnable(ContentLoadRunnable loader, Exception exception) {
		this.loader = loader;
		this.exception = exception;
	}

	@Override
	public void run() {
		final ContentShowView view = loader.contentView;
		// String.valueOf turns a null exception message into the text "null", so an exception
		// without a message still gives the dialog some text.
		new AlertDialog.Builder(view.context).setIcon(R.drawable.alert_dialog_icon).setTitle(R.string.dialog_title)
				.setMessage(String.valueOf(exception.getMessage()))
				.setPositiveButton(R.string.button_retry, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Reruns the same loadContent runnable off the UI thread; the dialog
						// closes itself when the button is pressed.
						new Thread(view.loadContent).start();
					}
				}).setNegativeButton(R.string.content_close, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						view.context.finish();
					}
				}).show();
	}
}
