/*
 * Runs on the UI handler with a new user-info response. It stores the personal info on the screen,
 * then shows the dynamic section with its actions when both the info and its dynamic exist, and
 * hides the section otherwise.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3503308.view.WeShopUserInfoView;

final class UserInfoUpdater implements Runnable {

	private UserInfoRefreshTask task;
	private UserInfoResponse result;
	
	UserInfoUpdater(UserInfoRefreshTask task, UserInfoResponse result) {
		this.task = task;
		this.result = result;
	}
	
	@Override
	public final void run() {

		WeShopUserInfoView.setPersonalInfo(task.listener.view, result.personalInfo);
		// A null personal info is still stored above, and here it only hides the dynamic section.
		if (WeShopUserInfoView.getPersonalInfo(task.listener.view) != null && WeShopUserInfoView.getPersonalInfo(task.listener.view).dynamic != null) {
			WeShopUserInfoView.getDynamicLayout(task.listener.view).setVisibility(View.VISIBLE);
			task.listener.view.showDynamic(WeShopUserInfoView.getPersonalInfo(task.listener.view).dynamic, WeShopUserInfoView.getPersonalInfo(task.listener.view).dynamic.actions);
		} else {
			WeShopUserInfoView.getDynamicLayout(task.listener.view).setVisibility(View.GONE);
		}			
	}
}
