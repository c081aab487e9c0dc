/*
 * On tap, starts action 232 with the parameter FilterType=6 through a LoadTask. Before that it
 * records 232 on the screen, so a return from that page makes UserInfoActivityResultListener
 * reload the order counts.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3503308.view.WeShopUserInfoView;

public final class UserInfoToPayClickListener implements View.OnClickListener {

	private WeShopUserInfoView view;
	
	public UserInfoToPayClickListener(WeShopUserInfoView view) {
		this.view = view;
	}
	
	@Override
	public final void onClick(View v) {
		ActionItem action = new ActionItem();
		action.type = 232;
		WeShopUserInfoView.setActionType(view, 232);
		action.actionParam = "FilterType=6"; 
		(new LoadTask(WeShopUserInfoView.getActivity(view), action, 1, null, null, null)).execute();
	}

}
