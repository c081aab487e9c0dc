package unnamed;

import cn.zhui.client3503308.main;

public final class ToggleViewRunnable implements Runnable {
	private main activity;
	private Object state;

	public ToggleViewRunnable(main activity, Object state) {
		this.activity = activity;
		this.state = state;
	}

	public final void run() {
		// Only the exact text "hide" swaps the two views. Any other state shows the first view and
		// hides the second.
		if ("hide".equals(this.state.toString())) {
			this.activity.findViewById(2131362066)
					.setVisibility(8);
			this.activity.findViewById(2131362068)
					.setVisibility(0);
		} else {
			this.activity.findViewById(2131362066)
					.setVisibility(0);
			this.activity.findViewById(2131362068)
					.setVisibility(8);
		}
	}
}
