/*
 * Handles returns to the user-info screen from pages opened with REQUEST_PAGE. A 10099 result
 * whose data has isFromUserInfo set closes the screen. The last recorded action type then picks
 * the refresh: 232 reloads the order counts, and 200009 reloads personal info on a new thread.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3503308.view.WeShopUserInfoView;

public final class UserInfoActivityResultListener implements ActivityResultCallback {

	/**
	 * Package-visible so that UserInfoRefreshTask can reach the screen through this listener.
	 */
	final WeShopUserInfoView view;

	public UserInfoActivityResultListener(WeShopUserInfoView view) {
		this.view = view;
	}
	
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == ActionLauncher.REQUEST_PAGE) {
			if (resultCode == 10099 && data != null && data.getBooleanExtra("isFromUserInfo", false)) {
				WeShopUserInfoView.getActivity(view).finish();
			}
			// These type checks run whether or not the screen was just told to finish.
			if (WeShopUserInfoView.getActionType(view) == 232) {
				WeShopUserInfoView.refreshOrderCounts(view);
			}
			if (WeShopUserInfoView.getActionType(view) == 200009) {
				// 刷新个人信息
				new Thread(new UserInfoRefreshTask(this)).start();
			}
		}
	}
}
