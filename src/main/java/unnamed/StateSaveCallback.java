package unnamed;

import android.os.Bundle;

/** Keeps what the page holds in the bundle of a screen that is about to be recreated. */
public interface StateSaveCallback {
	/**
	 * Receives the outgoing bundle; what is put into it survives the recreation.
	 */
	void saveState(Bundle outState);
}
