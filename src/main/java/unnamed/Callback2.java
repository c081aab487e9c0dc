package unnamed;

/** Called when a page's data changed and its views follow. */
public interface Callback2 {
	void onAction();
}
