/*
 * Background load for an ActionView. It requests the view's action through ApiClient, stores the
 * response on the view and dismisses the progress dialog. A successful result is rendered and
 * loading is marked finished. An unsuccessful result is posted to the view's handler as
 * ActionApplyRunnable, and a thrown exception is posted there as ActionErrorDialog.
 */
package unnamed;

import cn.zhui.client3503308.view.ActionView;

public final class ActionRunner implements Runnable {
	final ActionView view;

	public ActionRunner(ActionView view) {
		this.view = view;
	}

	public final void run() {
		try {
			ActionView.setResponse(this.view, ApiClient.requestAction(ActionView.getHostActivity(this.view),
					ActionView.getAction(this.view).type, ActionView.getAction(this.view).actionId,
					ActionView.getAction(this.view).sourceId, ActionView.getAction(this.view).actionParam,
					ActionView.getAction(this.view), false));
			ActionView.getProgressDialog(this.view).dismiss();
			if (!ActionView.getActionResult(this.view).result.success) {
				this.view.handler.post(new ActionApplyRunnable(this,
						ActionView.getActionResult(this.view).result));
			} else {
				ActionView.renderContent(this.view);
				ActionView.setLoadFinished(this.view, true);
				return;
			}
		} catch (Exception e) {
			// The progress dialog is dismissed on the exception path as well, before the error
			// dialog offers a retry that shows it again.
			ActionView.getProgressDialog(this.view).dismiss();
			this.view.handler.post(new ActionErrorDialog(this, e));
		}
	}
}
