package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.zhui.client3503308.main;

public final class FadeOutRunnable implements Runnable {
	private main activity;

	public FadeOutRunnable(main activity) {
		this.activity = activity;
	}

	public final void run() {
		AlphaAnimation animation = new AlphaAnimation(1.0F, 0.0F);
		animation.setDuration(1000);
		main.getSplashView(this.activity).startAnimation(animation);
		// GONE is set right after the fade starts. The splash view is hidden
		// at that point.
		main.getSplashView(this.activity).setVisibility(View.GONE);
	}
}
