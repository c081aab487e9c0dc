package unnamed;

/** Told when the page's screen is destroyed. */
public interface LifecycleCallback {
	/**
	 * Implementations get no reference to the screen and must keep their own.
	 */
	void onDestroy();
}
