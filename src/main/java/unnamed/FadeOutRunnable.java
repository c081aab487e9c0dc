package unnamed;

import android.view.animation.AlphaAnimation;

import cn.zhui.client3503308.main;

public final class FadeOutRunnable implements Runnable {
	private main activity;

	public FadeOutRunnable(main paramMain) {
		this.activity = paramMain;
	}

	public final void run() {
		AlphaAnimation localAlphaAnimation = new AlphaAnimation(1.0F, 0.0F);
		localAlphaAnimation.setDuration(1000);
		main.getSplashView(this.activity).startAnimation(localAlphaAnimation);
		// Visibility 8 is GONE and is set right after the fade starts. The splash view is hidden
		// at that point.
		main.getSplashView(this.activity).setVisibility(8);
	}
}
