package unnamed;

/** What the item detail page loads: its query ("&itemId=N") and whether it loads again when shown again. */
public final class DetailRequest {
	public final String param;
	/**
	 * True by default; each request gets its own Options instance.
	 */
	public final Options options = new Options();

	public DetailRequest(String param) {
		this.param = param;
	}

	public static final class Options {
		public boolean autoLoad = true;
	}
}
