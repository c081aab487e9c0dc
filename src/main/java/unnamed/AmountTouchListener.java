package unnamed;

import android.view.MotionEvent;
import android.view.View;

/** Keeps the touched amount field as the one that holds the focus when the list is redrawn. */
final class AmountTouchListener implements View.OnTouchListener {
	private final OrderCartAdapter adapter;
	private final int position;

	AmountTouchListener(OrderCartAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public boolean onTouch(View v, MotionEvent event) {
		adapter.selectedIndex = position;
		// Returning false lets the touch go on to the field, so it still takes the focus and the
		// cursor.
		return false;
	}
}
