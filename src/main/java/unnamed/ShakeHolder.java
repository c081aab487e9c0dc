package unnamed;

import cn.zhui.client3503308.view.CShakeView;

/** Holds the shake view for its result's tap. */
public final class ShakeHolder {
	final CShakeView shakeView;

	public ShakeHolder(CShakeView shakeView) {
		this.shakeView = shakeView;
	}

	/** The result's listener: opens its first action. */
	public android.view.View.OnClickListener resultListener() {
		// Each call returns a new listener, and each listener reads the result when tapped.
		return new ShakeActionClickListener(this);
	}
}
