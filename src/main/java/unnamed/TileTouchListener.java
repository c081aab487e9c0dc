package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3503308.R;

/** Highlights a tile while it is pressed; the click still goes to its click listener. */
final class TileTouchListener implements View.OnTouchListener {
	TileTouchListener(MixedItemAdapter adapter) {
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// MOVE keeps the highlight; UP, CANCEL and any other action restore the normal colour.
		if (event.getAction() == MotionEvent.ACTION_DOWN)
			v.setBackgroundColor(v.getResources().getColor(R.color.tile_selected_bg_color));
		else if (event.getAction() != MotionEvent.ACTION_MOVE)
			v.setBackgroundColor(v.getResources().getColor(R.color.tile_bg_color));
		// Returning false leaves the event unconsumed, so the click still fires.
		return false;
	}
}
