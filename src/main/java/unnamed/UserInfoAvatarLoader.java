/*
 * Loads the user's avatar into the avatar view as a 70 dp square. The same dipToPx size is passed
 * as both dimensions when building the image URL and as the loader's target width and height. The
 * screen's user must be set before this runs.
 */
package unnamed;

import cn.zhui.client3503308.view.WeShopUserInfoView;

public final class UserInfoAvatarLoader implements Runnable {

	private WeShopUserInfoView view;
	
	public UserInfoAvatarLoader(WeShopUserInfoView view) {
		this.view = view;
	}
	
	@Override
	public final void run() {
		WeShopUserInfoView.getActivity(view).imageLoader.loadImage(WeShopUserInfoView.getActivity(view), ApiClient.buildImageUrl(WeShopUserInfoView.getActivity(view), 
				WeShopUserInfoView.getUser(view).avatarUrl, AppUtils.dipToPx(WeShopUserInfoView.getActivity(view), 70.0F), AppUtils.dipToPx(WeShopUserInfoView.getActivity(view), 70.0F)), WeShopUserInfoView.getAvatarView(view),
				AppUtils.dipToPx(WeShopUserInfoView.getActivity(view), 70.0F), AppUtils.dipToPx(WeShopUserInfoView.getActivity(view), 70.0F), null, 0);	
	}
}
