package unnamed;

/** Called when a page's data changed and its views follow. */
public interface Callback2 extends PageAction {
	/** As the page's reload callback, it loads the page again. */
	default void onReload() {
		onAction();
	}

	/**
	 * The page's update work; onReload delegates here.
	 */
	void onAction();
}
