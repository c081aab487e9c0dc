/*
 * Applies a loaded page to the screen's comment list, which the adapter shares, and then clears
 * the loading flag. It touches views, so it must run on the UI thread.
 */
package unnamed;

import cn.zhui.client3503308.view.WeShopCommentListView;

import java.util.Iterator;

/**
 * Adds the loaded page to the shown comments: refresh clears them first, and an empty page adds
 * nothing but is shown as well.
 */
public final class CommentListDisplayTask implements Runnable {
	
	public CommentListDisplayTask(WeShopCommentListView view) {
		this.view = view;
	}
	
	
	private WeShopCommentListView view;
	
	@Override
	public final void run() {
		// Clearing on refresh keeps the new first page from being appended after the old rows.
		if(WeShopCommentListView.isRefreshing(view))
			WeShopCommentListView.getComments(view).clear();
		if(WeShopCommentListView.getCommentPage(view).items.size() > 0){
			Iterator iterator = WeShopCommentListView.getCommentPage(view).items.iterator();
			while (iterator.hasNext()) {
				FeedItem item = (FeedItem)iterator.next();
				WeShopCommentListView.getComments(view).add(item);
			}
			// Page 1 builds a new adapter over the shared comments list and attaches it to the
			// list view. Later pages only notify the existing adapter, which already holds that
			// same list, e.g. page 3 appends its rows and then refreshes.
			if (WeShopCommentListView.getPage(view) > 1)
				WeShopCommentListView.getAdapter(view).notifyDataSetChanged();
			else {
				WeShopCommentListView.setAdapter(
						view,
						new CommentAdapter(view, WeShopCommentListView.getOwnerContext(view), WeShopCommentListView.getListConfig(view),
                                WeShopCommentListView.getComments(view))
                );
				WeShopCommentListView.getListView(view).setAdapter(WeShopCommentListView.getAdapter(view));
			}
		} else
			WeShopCommentListView.getAdapter(view).notifyDataSetChanged();
		WeShopCommentListView.setLoading(this.view, false);
	}

}
