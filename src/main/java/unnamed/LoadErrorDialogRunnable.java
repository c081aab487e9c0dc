package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3503308.main;

public final class LoadErrorDialogRunnable implements Runnable {
	final main activity;
	private Exception error;

	public LoadErrorDialogRunnable(main paramMain, Exception paramException) {
		this.activity = paramMain;
		this.error = paramException;
	}

	/**
	 * Shows the load error message. Retry restarts the content load, and the negative button is
	 * handled by LoadErrorCancelClickListener.
	 */
	public final void run() {
		new AlertDialog.Builder(this.activity)
				.setIcon(2130837672)
				.setTitle(2131165224)
				.setMessage(this.error.getMessage())
				.setPositiveButton(2131165223,
						new LoadRetryClickListener(this))
				.setNegativeButton(2131165275, new LoadErrorCancelClickListener(this)).show();
	}
}
