package unnamed;

/** The last row of a list while more can be loaded; a tap on it loads the next page. */
public class LoadingItem {
	/**
	 * Fixed at creation; showing different text needs a new item.
	 */
	public final String label;

	public LoadingItem(String label) {
		this.label = label;
	}
}
