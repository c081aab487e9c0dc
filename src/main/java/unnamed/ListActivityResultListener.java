/*
 * Refreshes the list after a page opened with ActionLauncher.REQUEST_PAGE returns, only for an
 * action item of type 261 and regardless of resultCode. The adapter's items are cleared and
 * notified before reloading, so old rows disappear at once.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3503308.view.CListView;

public final class ListActivityResultListener implements ActivityResultCallback {
	
	final CListView listView;
	private ActionItem item;

	public ListActivityResultListener(CListView listView, ActionItem item) {
		this.listView = listView;
		this.item = item;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode == ActionLauncher.REQUEST_PAGE && this.item.type == 261){
			CListView.getListAdapter(listView).items.clear();
			CListView.getListAdapter(listView).notifyDataSetChanged();
			CListView.reload(listView, CListView.getActivity(listView));
		}
	}

}
