/*
 * Reloadable callback that, on refresh, shows the held result's title on the view's host activity.
 * A null title leaves the current title as it is.
 */
package unnamed;

import cn.zhui.client3503308.view.ActionView;

public final class ActionResultCallback implements Reloadable {
	private ActionView view;
	private ActionResult result;

	public ActionResultCallback(ActionView actionview, ActionResult actionresult) {
		view = actionview;
		result = actionresult;
	}

	@Override
	public final void onRefresh() {
		if (result.title != null)
			ActionView.getHostActivity(view).updateTitle(result.title, null);
	}
}
