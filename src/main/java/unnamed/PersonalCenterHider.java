package unnamed;

import cn.zhui.client3503308.view.WeShopPersonalCenterView;

/**
 * Hides the loading view; 8 is View.GONE.
 */
public final class PersonalCenterHider implements Runnable {
	private WeShopPersonalCenterView view;

	public PersonalCenterHider(WeShopPersonalCenterView a) {
		this.view = a;
	}

	@Override
	public final void run() {
		WeShopPersonalCenterView.getLoadingView(view).setVisibility(8);
	}
}
