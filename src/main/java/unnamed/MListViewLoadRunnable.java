/*
 * Fetches one page of 20 items for the list's current page number, stores the result on the list,
 * and updates the paging state. Failures are reported as toasts through the list's handler.
 */
package unnamed;

import cn.zhui.client3503308.view.MListView;

/**
 * 加载列表数据
 * 
 */
public final class MListViewLoadRunnable implements Runnable {

	final MListView listView;

	public MListViewLoadRunnable(MListView listView) {
		this.listView = listView;
	}

	@Override
	public void run() {
		try {
			
			MListView.setResult(listView, ApiClient.fetchPage(
					MListView.getActivity(listView), 
					MListView.getConfig(listView).actionParam,
					MListView.getPage(listView), 
					20));
			if (!MListView.getResult(listView).status.success) {
				MListView.getHandler(listView).post(
						new MListViewInfoToast(this));
			} else {
				// An empty successful page changes nothing and does not call onLoadComplete.
				if (MListView.getResult(listView).items.size() > 0) {

					if (MListView.getResult(listView).paging != null) {
						MListView.setPage(listView, MListView.getResult(listView).paging.page);
						MListView.setPageCount(listView, MListView.getResult(listView).paging.pageCount);
						// For example, page 3 with a pageCount of 3 marks the last page, while
						// page 2 of 3 clears the flag.
						if (MListView.getPage(listView) == MListView.getPageCount(listView)) {
							MListView.getListView(listView).isLastPage = true;
						} else {
							MListView.getListView(listView).isLastPage = false;
						}
					}

					MListView.onLoadComplete(listView);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			MListView.getHandler(listView).post(
					new MListViewErrorToast(this, e));
		}
	}

}
