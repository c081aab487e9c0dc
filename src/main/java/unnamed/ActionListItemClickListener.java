/*
 * Click handler that launches a list item's action.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3503308.MyApplication;
import cn.zhui.client3503308.main;

final class ActionListItemClickListener implements View.OnClickListener {
	private ActionItem action;
	private ActionListAdapter host;

	ActionListItemClickListener(ActionListAdapter host, ActionItem action) {
		this.host = host;
		this.action = action;
	}

	@Override
	public final void onClick(View view) {
		// Type 260 first has to pass AppUtils.checkLogin. It then launches with the parameter "1"
		// when MyApplication.loggedIn is set and "0" when it is not. Type 250 and every other type
		// go straight to ActionLauncher.launch.
		if ((this.action.type == 250) || (this.action.type == 260)) {
			if (this.action.type == 260) {
				if (AppUtils.checkLogin(this.host.context)) {
					if (MyApplication.loggedIn)
						ActionLauncher
								.launchWithParam(this.host.activity, this.action, "1", null,
										null);
					else
						ActionLauncher
								.launchWithParam(this.host.activity, this.action, "0", null,
										null);
				}
			} else
				ActionLauncher.launch(this.host.context, this.action, null);
		} else
			ActionLauncher.launch(this.host.context, this.action, null);
	}
}
