package unnamed;

import android.widget.AbsListView;

import cn.zhui.client3503308.view.CListGridView;

public final class GridNextPageScrollListener implements AbsListView.OnScrollListener
   {

      private CListGridView listView;

	public GridNextPageScrollListener(CListGridView view) {
		listView = view;
	}

	public final void onScroll(AbsListView absListView1, int i, int j, int k) {
		// This fires once per distinct first-visible position when the last row is visible and the
		// list overflows the screen. For example, with i=10, j=5, k=15 it fires, but it does not
		// fire again while i stays 10.
		if (j < k && i + j == k && i != CListGridView.getLastFirstVisible(listView)) {
			CListGridView.setLastFirstVisible(listView, i);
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
      public final void onScrollStateChanged(AbsListView absListView, int i)
      {
      }
   }
