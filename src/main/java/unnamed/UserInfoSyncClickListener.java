/*
 * Click handler that stores action type 241 on the user-info view. It then passes a new action of
 * that type, with no param string, to ActionLauncher.launch for the view's activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3503308.view.WeShopUserInfoView;

public final class UserInfoSyncClickListener implements View.OnClickListener {
	private WeShopUserInfoView userInfoView;

	public UserInfoSyncClickListener(WeShopUserInfoView userInfoView) {
		this.userInfoView = userInfoView;
	}
	
	@Override
	public final void onClick(View v) {
		ActionItem action = new ActionItem();
		action.type = 241;
		WeShopUserInfoView.setActionType(this.userInfoView, 241);
		// The third argument to launch is null.
		ActionLauncher.launch(WeShopUserInfoView.getActivity(this.userInfoView), action, null);
	}
}
