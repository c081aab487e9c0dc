package unnamed;

import android.widget.AbsListView;

import cn.zhui.client3503308.view.CListGridView;

public final class GridNextPageScrollListener implements AbsListView.OnScrollListener
   {

      private CListGridView listView;

	public GridNextPageScrollListener(CListGridView view) {
		listView = view;
	}

	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// This fires once per distinct first-visible position when the last row is visible and the
		// list overflows the screen. For example, with firstVisibleItem=10, visibleItemCount=5,
		// totalItemCount=15 it fires, but it does not fire again while firstVisibleItem stays 10.
		if (visibleItemCount < totalItemCount && firstVisibleItem + visibleItemCount == totalItemCount && firstVisibleItem != CListGridView.getLastFirstVisible(listView)) {
			CListGridView.setLastFirstVisible(listView, firstVisibleItem);
			if (CListGridView.getPage(listView) < CListGridView.getPageCount(listView)) {
				// The loading flag prevents overlapping page loads.
				if (!CListGridView.isLoading(listView)) {
					CListGridView.setClearOnLoad(listView, false);
					CListGridView.nextPage(listView);
					CListGridView.getProgressDialog(listView).show();
					new Thread(CListGridView.getLoadRunnable(listView)).start();
				}
			}
		}

	}
      public final void onScrollStateChanged(AbsListView view, int scrollState)
      {
      }
   }
