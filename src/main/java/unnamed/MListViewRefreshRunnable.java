/*
 * Runnable that calls MListView.refresh on the stored list when it is run.
 */
package unnamed;

import cn.zhui.client3503308.view.MListView;

/**
 * 刷新列表内容
 * 
 */
public final class MListViewRefreshRunnable implements Runnable {
	private MListView listview;

	public MListViewRefreshRunnable(MListView listView) {
		this.listview = listView;
	}

	@Override
	public void run() {
		MListView.refresh(listview);
	}

}
