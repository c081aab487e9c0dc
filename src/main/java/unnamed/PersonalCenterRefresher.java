/*
 * A Runnable that only calls refresh on the given personal center view.
 */
package unnamed;

import cn.zhui.client3503308.view.WeShopPersonalCenterView;

public final class PersonalCenterRefresher implements Runnable {
	private WeShopPersonalCenterView view;

	public PersonalCenterRefresher(WeShopPersonalCenterView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		WeShopPersonalCenterView.refresh(view);
	}
}
