package unnamed;

import android.widget.AbsListView;

/**
 * How a list shows its rows; passed on to its adapter. As the list's scroll listener it keeps the
 * scroll state and tells its ScrollBottomListener where the list stands.
 */
public class ListConfig implements AbsListView.OnScrollListener {
	private ScrollBottomListener listener;
	/**
	 * Starts at 0, which is SCROLL_STATE_IDLE, until the first state change.
	 */
	private int scrollState;

	public ListConfig() {
	}

	public ListConfig(ScrollBottomListener listener) {
		this.listener = listener;
	}

	public int getScrollState() {
		return scrollState;
	}

	public void onScrollStateChanged(AbsListView view, int state) {
		scrollState = state;
	}

	public void onScroll(AbsListView view, int first, int visible, int total) {
		// With the no-argument constructor there is no listener, so scroll positions are dropped.
		if (listener != null)
			listener.onScroll(first, visible, total);
	}
}
