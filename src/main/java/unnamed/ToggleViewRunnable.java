/*
 * Switches the main screen between its loading indicator and its bar. A state whose string form is
 * "hide" hides the loading view and shows the bar, and any other state does the reverse. The state
 * must be non-null because toString is called on it.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3503308.R;
import cn.zhui.client3503308.main;

public final class ToggleViewRunnable implements Runnable {
	private main activity;
	private Object state;

	public ToggleViewRunnable(main activity, Object state) {
		this.activity = activity;
		this.state = state;
	}

	public final void run() {
		if ("hide".equals(this.state.toString())) {
			this.activity.findViewById(R.id.main_loading)
					.setVisibility(View.GONE);
			this.activity.findViewById(R.id.main_bar)
					.setVisibility(View.VISIBLE);
		} else {
			this.activity.findViewById(R.id.main_loading)
					.setVisibility(View.VISIBLE);
			this.activity.findViewById(R.id.main_bar)
					.setVisibility(View.GONE);
		}
	}
}
