/*
 * Click handler that calls startLoadMore on the given XListView on every click.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3503308.component.XListView;

public final class ListViewRefreshListener implements View.OnClickListener {
	private XListView listView;

	public ListViewRefreshListener(XListView listView) {
		this.listView = listView;
	}

	@Override
	public final void onClick(View view) {
		this.listView.startLoadMore();
	}
}
