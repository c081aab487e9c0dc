/*
 * Merges the latest result into the list's items and pushes them to the adapter, creating and
 * attaching the adapter on first use.
 */
package unnamed;

import cn.zhui.client3503308.view.MListView;

/**
 * 列表数据更新时，刷新列表适配器
 * 
 */
public final class MListViewUpdateRunnable implements Runnable {
	private MListView listview;

	public MListViewUpdateRunnable(MListView listView) {
		this.listview = listView;
	}

	@Override
	public void run() {
		// Page 1 replaces the items with the result's list and later pages append, so a third page
		// of 20 makes 60 rows.
		if (MListView.getPage(this.listview) > 1) {
			MListView.getItems(this.listview).addAll(MListView.getResult(this.listview).items);
		} else {
			MListView.setItems(
			this.listview, MListView.getResult(this.listview).items);
		}
		if (MListView.getAdapter(this.listview) == null) {
			MListView.setListAdapter(this.listview, 
					new MListViewAdapter(
					this.listview, MListView.getActivity(this.listview), MListView.getListConfig(this.listview), MListView.getItems(this.listview)));
			MListView.getListView(this.listview).setAdapter(MListView.getAdapter(this.listview));
		} else {
			// The adapter gets the current list before the change notice, because setItems may
			// have swapped it.
			MListView.getAdapter(this.listview).items = MListView.getItems(this.listview);
			MListView.getAdapter(this.listview).notifyDataSetChanged();
		}
	}

}
