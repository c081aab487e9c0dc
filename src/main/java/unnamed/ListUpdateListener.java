/*
 * Callback2 that answers onAction by reloading the list view with its own activity.
 */
package unnamed;

import cn.zhui.client3503308.view.CListView;

public final class ListUpdateListener implements Callback2{
	private CListView listView;
	
	public ListUpdateListener(CListView listView){
		this.listView=listView;
	}

	@Override
	public final void onAction() {
		CListView.reload(listView,CListView.getActivity(listView));
	}
}
