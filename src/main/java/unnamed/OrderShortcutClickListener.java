/*
 * On tap, launches the action of the first entry in the item's content list. The list must hold at
 * least one PersonalCenterItem.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3503308.view.WeShopUserInfoView;

public final class OrderShortcutClickListener implements View.OnClickListener {

	private WeShopUserInfoView view;
	private FriendDynamicItem item;
	
	public OrderShortcutClickListener(WeShopUserInfoView view, FriendDynamicItem item) {
		this.view = view;
		this.item = item;
	}
	
	@Override
	public final void onClick(View v) {
		ActionLauncher.launch(WeShopUserInfoView.getActivity(view), ((PersonalCenterItem) item.content.items.get(0)).action, null);
	}
}
