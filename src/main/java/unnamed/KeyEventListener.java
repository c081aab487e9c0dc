package unnamed;

/** Told of a key the screen received, before the screen handles it. */
public interface KeyEventListener {
	/**
	 * Receives only the key code and returns nothing, so it cannot consume the key.
	 */
	void onKeyBack(int keyCode);
}
