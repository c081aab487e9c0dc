package unnamed;

/** Loads the page again, e.g. after an error. */
public interface PageAction {
	/**
	 * Takes no arguments; the implementer knows which page to load.
	 */
	void onReload();
}
