/*
 * Dismisses the splash view on any touch. It cancels the pending hide runnable so it cannot fire
 * later, hides the splash and consumes the event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3503308.main;

public final class HideOnTouchListener implements View.OnTouchListener {
	private main activity;

	public HideOnTouchListener(main activity) {
		this.activity = activity;
	}

	public final boolean onTouch(View v, MotionEvent event) {
		main.getHandler().removeCallbacks(
				main.getHideSplashRunnable(this.activity));
		main.getSplashView(this.activity).setVisibility(View.GONE);
		return true;
	}
}
