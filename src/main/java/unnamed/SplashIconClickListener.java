/*
 * Handles a tap on the splash image. When items exist, it launches the first one, cancels the
 * pending automatic hide and hides the splash. With no items the tap does nothing.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3503308.main;

final class SplashIconClickListener implements View.OnClickListener {
	private SplashIconLoadTask task;

	SplashIconClickListener(SplashIconLoadTask task) {
		this.task = task;
	}

	public final void onClick(View v) {
		if (this.task.actionItems.size() > 0) {
			ActionLauncher.launch(this.task.activity,
					(ActionItem) this.task.actionItems.get(0), null);
			main.getHandler().removeCallbacks(
					main.getHideSplashRunnable(this.task.activity));
			main.getSplashView(this.task.activity).setVisibility(View.GONE);
		}
	}
}
