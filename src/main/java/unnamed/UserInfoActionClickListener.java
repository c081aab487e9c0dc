package unnamed;

import android.view.View;

import cn.zhui.client3503308.view.WeShopUserInfoView;

/**
 * Launches a generic action of the given type. It records the type first so that the result
 * callback can react when the launched screen returns.
 */
public final class UserInfoActionClickListener implements View.OnClickListener {

	private WeShopUserInfoView view;
	private int actionId;
	
	public UserInfoActionClickListener(WeShopUserInfoView view, int actionId) {
		this.view = view;
		this.actionId = actionId;
	}
	
	@Override
	public final void onClick(View v) {
		ActionItem action = new ActionItem();
    	action.type = actionId;
    	WeShopUserInfoView.setActionType(view, actionId);
		ActionLauncher.launch(WeShopUserInfoView.getActivity(view), action, null);
	}

}
