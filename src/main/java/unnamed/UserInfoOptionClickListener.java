/*
 * Opens OptionListActivity from the user-info view's activity and waits for a result. The intent
 * is marked as extended and as coming from user info. The view's hide-account flag is passed along
 * as a boolean.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3503308.OptionListActivity;
import cn.zhui.client3503308.view.WeShopUserInfoView;

public final class UserInfoOptionClickListener implements View.OnClickListener {
	private WeShopUserInfoView userInfoView;

	public UserInfoOptionClickListener(WeShopUserInfoView userInfoView) {
		this.userInfoView = userInfoView;
	}
	
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(WeShopUserInfoView.getActivity(this.userInfoView),
				OptionListActivity.class);
		intent.putExtra("isExtends", true);
		intent.putExtra("isFromUserInfo", true);
		// Only "1" or "0" sets HideAccount; any other value leaves the extra unset. The flag is
		// read twice, and a null flag throws NullPointerException at this call.
		if (WeShopUserInfoView.getHideAccountFlag(this.userInfoView).equals("1")) {
			intent.putExtra("HideAccount", true);
		} else if (WeShopUserInfoView.getHideAccountFlag(this.userInfoView).equals("0")) {
			intent.putExtra("HideAccount", false);
		}
		// The result comes back to that activity's onActivityResult under
		// ActionLauncher.REQUEST_PAGE.
		WeShopUserInfoView.getActivity(this.userInfoView)
				.startActivityForResult(intent, ActionLauncher.REQUEST_PAGE);
	}
}
