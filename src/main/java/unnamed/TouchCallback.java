package unnamed;

import android.view.MotionEvent;

/** Told of every touch on the page. */
public interface TouchCallback {
	/**
	 * Receives each event as it arrives; it returns void, so it cannot consume the event.
	 */
	void onTouch(MotionEvent event);
}
