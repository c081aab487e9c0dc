/*
 * Requests personal center data for the center info's account id. Only on success does it post an
 * updater with the response to the view's handler; a failed status or an exception ends the run
 * with no update.
 */
package unnamed;

import cn.zhui.client3503308.view.WeShopPersonalCenterView;

public final class PersonalCenterLoader implements Runnable {

	final WeShopPersonalCenterView view;

	public PersonalCenterLoader(WeShopPersonalCenterView view) {
		this.view = view;
	}


	@Override
	public final void run() {
		try {
			ApiResponse response = ApiClient.requestPersonalCenter(WeShopPersonalCenterView.getActivity(view),
					WeShopPersonalCenterView.getCenterInfo(view).account.id);
			if (response.status.success) {
				WeShopPersonalCenterView.getHandler(view).post(new PersonalCenterUpdater(this, response));
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
	}
}
