package unnamed;

import android.os.Handler;

import cn.zhui.client3503308.view.ActionView;

/**
 * Runs off the UI thread. It fetches the action response, then posts any dialog work to the view's
 * handler.
 */
public final class ActionRunner implements Runnable {
	final ActionView view;

	public ActionRunner(ActionView paramActionView) {
		this.view = paramActionView;
	}

	public final void run() {
		try {
			// The response is stored on the view first because every later step reads it back
			// through getResponse.
			ActionView.setResponse(this.view, ApiClient.requestAction(ActionView.getHostActivity(this.view),
					ActionView.getAction(this.view).type, ActionView.getAction(this.view).actionId,
					ActionView.getAction(this.view).sourceId, ActionView.getAction(this.view).actionParam,
					ActionView.getAction(this.view), false));
			// The progress dialog is dismissed on success, on failure and on exception alike.
			ActionView.getProgressDialog(this.view).dismiss();
			if (!ActionView.getActionResult(this.view).result.success) {
				ActionResult localActionResult = ActionView.getActionResult(this.view).result;
				Handler localHandler = this.view.handler;
				Runnable localRunnable = new ActionApplyRunnable(this,
						localActionResult);
				localHandler.post(localRunnable);
			} else {
				// A successful result renders the content and marks loading finished. The handler
				// is not used on this path.
				ActionView.renderContent(this.view);
				Object loadFinished = Boolean.valueOf(true);
				ActionView.setLoadFinished(this.view, (Boolean) loadFinished);
				return;
			}
		} catch (Exception localException) {
			// Any exception from the request or from rendering ends up in a retry/exit error
			// dialog.
			ActionView.getProgressDialog(this.view).dismiss();
			Handler localHandler2 = this.view.handler;
			Runnable localErrorRunnable = 
			  new ActionErrorDialog(this, localException);
			localHandler2.post(localErrorRunnable);
		}
	}
}
