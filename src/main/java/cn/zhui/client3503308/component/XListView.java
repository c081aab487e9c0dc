package cn.zhui.client3503308.component;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;

import unnamed.ListFooterView;
import unnamed.ListViewRefreshListener;

/**
 * A list that loads its next page when scrolled to its end or when its footer is tapped, and
 * refreshes when pulled down at its top.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {
	/** Set when the last page is shown: no more loads. */
	public boolean isLastPage;
	private ListFooterView footer;
	private Runnable refreshTask;
	private Runnable loadMoreTask;
	private boolean loadingMore;
	/**
	 * -1 when the press did not start at the top row, and then a release never refreshes.
	 */
	private float downY = -1;

	public XListView(Context context) {
		super(context);
		footer = new ListFooterView(this, context);
		footer.setOnClickListener(new ListViewRefreshListener(this));
		addFooterView(footer);
		setOnScrollListener(this);
	}

	/** What a pull at the top runs, and what loading the next page runs. */
	public void setTasks(Runnable refreshTask, Runnable loadMoreTask) {
		this.refreshTask = refreshTask;
		this.loadMoreTask = loadMoreTask;
	}

	public void startLoadMore() {
		// One load at a time, none after the last page, and none until setTasks gives a task.
		if (loadingMore || isLastPage || loadMoreTask == null)
			return;
		loadingMore = true;
		footer.setState(2);
		loadMoreTask.run();
	}

	/** Called when a load ended: the footer offers more unless the last page is shown. */
	public void stopLoad() {
		loadingMore = false;
		footer.setState(isLastPage ? 0 : 3);
	}

	public void onScroll(AbsListView view, int first, int visible, int total) {
		// The footer counts as a row, so total > 1 keeps an empty list from loading. The end is
		// reached when the last row, footer included, shows.
		if (total > 1 && first + visible >= total && getAdapter() != null)
			startLoadMore();
	}

	public void onScrollStateChanged(AbsListView view, int state) {
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN)
			downY = getFirstVisiblePosition() == 0 ? event.getY() : -1;
		else if (event.getAction() == MotionEvent.ACTION_UP && downY >= 0
				&& event.getY() - downY > getHeight() / 4 && refreshTask != null) {
			downY = -1;
			// Cleared so a scroll to the end can load again after the refresh, even if a load was
			// running.
			loadingMore = false;
			refreshTask.run();
		}
		// The list still scrolls and takes taps as usual.
		return super.dispatchTouchEvent(event);
	}
}
