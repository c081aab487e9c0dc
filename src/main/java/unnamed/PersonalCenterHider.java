/*
 * A Runnable that sets the personal center's loading view to GONE, so the view also stops taking
 * layout space.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3503308.view.WeShopPersonalCenterView;

/**
 * Hides the loading view.
 */
public final class PersonalCenterHider implements Runnable {
	private WeShopPersonalCenterView view;

	public PersonalCenterHider(WeShopPersonalCenterView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		WeShopPersonalCenterView.getLoadingView(view).setVisibility(View.GONE);
	}
}
