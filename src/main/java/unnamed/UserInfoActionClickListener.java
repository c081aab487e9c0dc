/*
 * On tap, launches a bare ActionItem of the stored type. It first records that type on the
 * user-info screen so UserInfoActivityResultListener can pick a refresh when the page returns.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3503308.view.WeShopUserInfoView;

public final class UserInfoActionClickListener implements View.OnClickListener {

	private WeShopUserInfoView view;
	private int actionType;
	
	public UserInfoActionClickListener(WeShopUserInfoView view, int actionType) {
		this.view = view;
		this.actionType = actionType;
	}
	
	@Override
	public final void onClick(View v) {
		ActionItem action = new ActionItem();
    	action.type = actionType;
    	WeShopUserInfoView.setActionType(view, actionType);
		ActionLauncher.launch(WeShopUserInfoView.getActivity(view), action, null);
	}

}
