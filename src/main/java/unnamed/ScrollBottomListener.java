package unnamed;

/** Told where a list stands after each scroll: first visible row, visible rows, all rows. */
public interface ScrollBottomListener {
	void onScroll(int first, int visible, int total);
}
