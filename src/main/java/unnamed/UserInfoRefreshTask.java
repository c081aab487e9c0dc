/*
 * Fetches user info off the UI thread after UserInfoActivityResultListener starts it. It posts
 * UserInfoUpdater to the screen's handler only when the status succeeds. A failed status or an
 * exception leaves the screen unchanged.
 */
package unnamed;

import cn.zhui.client3503308.view.WeShopUserInfoView;

final class UserInfoRefreshTask implements Runnable {

	final UserInfoActivityResultListener listener;
	
	UserInfoRefreshTask(UserInfoActivityResultListener listener) {
		this.listener = listener;
	}
	
	@Override
	public final void run() {
		try {
			UserInfoResponse response = ApiClient.getUserInfo(WeShopUserInfoView.getActivity(listener.view));
			if (response.status.success) {
				WeShopUserInfoView.getUiHandler(listener.view).post(new UserInfoUpdater(this, response));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
