package unnamed;

/**
 * An entry of a page's own history: a section of the article (local, url = its nav id) or a page
 * of the web that a link opened (original, url = its address).
 */
public class HistoryItem {
	public final String url;
	public final boolean local;
	public final boolean original;
	/** The section of a local entry. */
	public String navId = "";

	/**
	 * url, local and original are fixed at creation. Only navId may change later.
	 */
	public HistoryItem(String url, boolean local, boolean original) {
		this.url = url;
		this.local = local;
		this.original = original;
	}
}
