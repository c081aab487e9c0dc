package unnamed;

import android.content.Context;

import cn.zhui.client3503308.view.WeShopUserInfoView;

/**
 * Fetches user info on a worker thread and posts the result to the UI handler. A failed status is
 * dropped without any message.
 */
final class UserInfoRefreshTask implements Runnable {

	final UserInfoActivityResultListener listener;
	
	UserInfoRefreshTask(UserInfoActivityResultListener listener) {
		this.listener = listener;
	}
	
	@Override
	public final void run() {
		try {
			UserInfoResponse res = ApiClient.getUserInfo((Context) WeShopUserInfoView.getActivity(listener.view));
			// The response is assumed to be non-null. Any exception, including a null response, is
			// only logged.
			if (res.status.success) {
				WeShopUserInfoView.getUiHandler(listener.view).post(new UserInfoUpdater(this, res));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
