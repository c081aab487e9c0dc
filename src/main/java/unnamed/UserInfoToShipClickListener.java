/*
 * Click handler that starts a load of action type 232 with the parameter FilterType=3 for the
 * user-info view's activity, through a LoadTask. It also stores type 232 on the view first.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3503308.view.WeShopUserInfoView;

public final class UserInfoToShipClickListener implements View.OnClickListener {
	private WeShopUserInfoView userInfoView;

	public UserInfoToShipClickListener(WeShopUserInfoView userInfoView) {
		this.userInfoView = userInfoView;
	}
	
	@Override
	public final void onClick(View v) {
		ActionItem action = new ActionItem();
		action.type = 232;
		// The view keeps the same type as the action being sent. Each click builds a fresh
		// ActionItem and starts a separate LoadTask.
		WeShopUserInfoView.setActionType(this.userInfoView, 232);
		action.actionParam = "FilterType=3";
		new LoadTask(WeShopUserInfoView.getActivity(this.userInfoView), action, 1,
				null, null, null).execute();
	}
}
