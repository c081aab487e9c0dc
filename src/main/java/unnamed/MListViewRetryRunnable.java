/*
 * Runnable that calls MListView.refresh on its list, so a retry reloads the same way a refresh
 * does.
 */
package unnamed;

import cn.zhui.client3503308.view.MListView;

/**
 * 重新载入列表内容
 * 
 */
public final class MListViewRetryRunnable implements Runnable {
	private MListView listview;

	public MListViewRetryRunnable(MListView listView) {
		this.listview = listView;
	}

	@Override
	public void run() {
		MListView.refresh(listview);
	}

}
