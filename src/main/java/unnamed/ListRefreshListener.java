/*
 * Reloadable that answers onRefresh by binding the list view's current content to its activity
 * again, without refetching.
 */
package unnamed;

import cn.zhui.client3503308.view.CListView;

public final class ListRefreshListener implements Reloadable {
	
	private CListView listView;

	public ListRefreshListener(CListView listView) {
		this.listView = listView;
	}

	@Override
	public final void onRefresh() {
		CListView.getActivity(listView).bindContent(CListView.getContent(listView));
	}

}
