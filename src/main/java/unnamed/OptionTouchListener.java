package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3503308.R;

/** Highlights an option row while it is pressed. */
final class OptionTouchListener implements View.OnTouchListener {
	/**
	 * The adapter and position are ignored, so the listener keeps no state.
	 */
	OptionTouchListener(OptionListAdapter adapter, int position) {
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN)
			view.setBackgroundResource(R.color.row_pressed);
		else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
			view.setBackgroundResource(0);
		// Returning false leaves the event unconsumed, so the row's own click handling still runs
		// after the background change.
		return false;
	}
}
