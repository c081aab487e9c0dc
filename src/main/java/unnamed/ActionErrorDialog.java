package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3503308.view.ActionView;

final class ActionErrorDialog implements Runnable {
	private Exception error;
	final ActionRunner runner;

	ActionErrorDialog(ActionRunner paramActionRunner, Exception paramException) {
		this.runner = paramActionRunner;
		this.error = paramException;
	}

	/**
	 * Shows the request error with retry and exit choices. Loading is marked finished only after
	 * show() returns.
	 */
	public final void run() {
		try {
			new AlertDialog.Builder(ActionView.getHostActivity(this.runner.view))
					.setIcon(2130837672).setTitle(2131165224)
					.setMessage(this.error.getMessage())
					.setPositiveButton(2131165223, new ActionRetryClickListener(this))
					.setNegativeButton(2131165225, new ActionExitClickListener(this))
					.show();
			Object loadFinished = Boolean.valueOf(true);
			ActionView.setLoadFinished(this.runner.view, (Boolean) loadFinished);
			return;
		} catch (Exception localException) {
		}
	}
}
