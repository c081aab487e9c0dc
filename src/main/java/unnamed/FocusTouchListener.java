/*
 * Gives a touched view focus on press or release if it does not have it, and returns false so the
 * view's own touch handling still runs.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3503308.main;

public final class FocusTouchListener implements View.OnTouchListener {
	public FocusTouchListener(main activity) {
	}

	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction())
		{
		// Touching an unfocused view requests focus.
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_DOWN:
			if (!v.hasFocus())
				v.requestFocus();
		}
		return false;
	}
}
