package unnamed;

import cn.zhui.client3503308.view.WeShopPersonalCenterView;

/**
 * Posts a refresh of the personal center view.
 */
public final class PersonalCenterRefresher implements Runnable {
	private WeShopPersonalCenterView view;

	public PersonalCenterRefresher(WeShopPersonalCenterView a) {
		this.view = a;
	}

	@Override
	public final void run() {
		WeShopPersonalCenterView.refresh(view);
	}
}
