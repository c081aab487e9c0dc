package unnamed;

import cn.zhui.client3503308.view.CListView;

/** A row to remove: its list's rows (page) and the row's entry (item). */
public final class RemoveRequest {
	final CListView.ListAdapter page;
	final Object item;

	/**
	 * Both values are stored as given; RemoveRowTask casts item to GridItem.
	 */
	public RemoveRequest(CListView.ListAdapter page, Object item) {
		this.page = page;
		this.item = item;
	}
}
