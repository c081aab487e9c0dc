/*
 * Receives activity results for an ActionView and drops any that are not RESULT_OK. Before the
 * form layout is ready, the result is stored on the view for ActionLayoutBuilder to replay later.
 * Each new early result overwrites the one stored before it.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import cn.zhui.client3503308.view.ActionView;

public final class ActivityResultHandler implements ActivityResultCallback {
	private ActionView view;
	public ActivityResultHandler(ActionView view) {
		this.view = view;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Cancelled or failed results are dropped.
		if (resultCode == Activity.RESULT_OK)
		{
			// Keep the result until the form layout has been built
			if (!ActionView.isLayoutReady(view))
			{
				ActionView.setPendingRequestCode(view, requestCode);
			    ActionView.setPendingResultCode(view, resultCode);
			    ActionView.setPendingData(view, intent);
			    ActionView.setHasPendingResult(view, true);
			} else
			{
			    ActionView.setHasPendingResult(view, false);
	            view.handleActivityResult(requestCode, resultCode, intent);
			}
		}
	}
}
