package unnamed;

/** A step to run, such as before a screen closes. */
public interface SimpleCallback {
	/**
	 * Takes nothing and returns nothing; the caller decides when it runs.
	 */
	void call();
}
