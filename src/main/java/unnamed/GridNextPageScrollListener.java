package unnamed;

import android.widget.AbsListView;

import cn.zhui.client3503308.view.CListGridView;

public final class GridNextPageScrollListener implements AbsListView.OnScrollListener
   {

      private CListGridView gridView;

	public GridNextPageScrollListener(CListGridView view) {
		gridView = view;
	}

	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// This fires once per distinct first-visible position when the last row is visible and the
		// list overflows the screen. For example, with firstVisibleItem=10, visibleItemCount=5,
		// totalItemCount=15 it fires, but it does not fire again while firstVisibleItem stays 10.
		if (visibleItemCount < totalItemCount && firstVisibleItem + visibleItemCount == totalItemCount && firstVisibleItem != CListGridView.getLastFirstVisible(gridView)) {
			CListGridView.setLastFirstVisible(gridView, firstVisibleItem);
			// The position is recorded even on the last page, so the same position never fires
			// twice.
			if (CListGridView.getPage(gridView) < CListGridView.getPageCount(gridView)) {
				// The loading flag prevents overlapping page loads.
				if (!CListGridView.isLoading(gridView)) {
					// Clear-on-load is turned off for page loads, and nextPage advances the page
					// before the load thread starts.
					CListGridView.setClearOnLoad(gridView, false);
					CListGridView.nextPage(gridView);
					CListGridView.getProgressDialog(gridView).show();
					new Thread(CListGridView.getLoadRunnable(gridView)).start();
				}
			}
		}

	}
      public final void onScrollStateChanged(AbsListView view, int scrollState)
      {
      }
   }
