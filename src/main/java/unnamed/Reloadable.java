package unnamed;

/** Called when the page is to show its content again. */
public interface Reloadable {
	void onRefresh();
}
