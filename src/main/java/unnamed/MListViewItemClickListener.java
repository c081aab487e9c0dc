/*
 * Captures the item when the row is bound and launches its action through ActionLauncher in the
 * list's activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3503308.view.MListView;

/**
 * 点击列表项，执行该项对应的操作
 * 
 */
final class MListViewItemClickListener implements View.OnClickListener {

	private MListViewAdapter adapter;
	private PersonalCenterItem item;

	MListViewItemClickListener(MListViewAdapter adapter, PersonalCenterItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		ActionLauncher.launch(MListView.getActivity(adapter.listView), item.action, null);
	}

}
