package unnamed;

import android.view.View;

import cn.zhui.client3503308.view.WeShopUserInfoView;

public final class UserInfoFilterClickListener implements View.OnClickListener {

	private WeShopUserInfoView view;
	
	public UserInfoFilterClickListener(WeShopUserInfoView view) {
		this.view = view;
	}
	
	@Override
	public final void onClick(View v) {
		// Type 232 is stored as the action type so the activity-result callback knows to refresh
		// the order counts on return.
		ActionItem i = new ActionItem();
		i.type = 232;
		WeShopUserInfoView.setActionType(view, 232);
		i.actionParam = "FilterType=6"; 
		(new LoadTask(WeShopUserInfoView.getActivity(view), i, 1, null, null, null)).execute();
	}

}
