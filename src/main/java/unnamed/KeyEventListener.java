package unnamed;

/** Told of a key the page's screen gets (the back key). */
public interface KeyEventListener {
	void onKeyBack(int keyCode);
}
