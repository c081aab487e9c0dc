/*
 * Runs on the view's handler after a request whose result reports failure: it shows that failure
 * on the view, then marks loading as finished.
 */
package unnamed;

import cn.zhui.client3503308.view.ActionView;

final class ActionApplyRunnable implements Runnable {
	private ActionResult result;
	private ActionRunner runner;

	ActionApplyRunnable(ActionRunner runner,
			ActionResult result) {
		this.runner = runner;
		this.result = result;
	}

	public final void run() {
		this.runner.view.showFailure(this.result);
		ActionView.setLoadFinished(this.runner.view, true);
	}
}
