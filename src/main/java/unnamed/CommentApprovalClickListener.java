package unnamed;

import android.view.View;

import cn.zhui.client3503308.view.WeShopCommentListView;

/**
 * Sends a like (approval) for the comment; the progress dialog is shown only with a network.
 */
final class CommentApprovalClickListener implements android.view.View.OnClickListener {
	
	final CommentAdapter adapter;
	final FeedItem item;
	final WeShopCommentHolder holder;
	
	CommentApprovalClickListener(CommentAdapter adapter, FeedItem item, WeShopCommentHolder holder) {
		this.adapter = adapter;
		this.item = item;
		this.holder = holder;
	}

	@Override
	public final void onClick(View v) {
		// With no network the thread does not start, so no dialog is shown for it to dismiss.
		if (AppUtils.isNetworkAvailable(adapter.activity)) {
			// Shown before the thread starts, so it is already visible while the approval request
			// runs off the UI thread.
			WeShopCommentListView.getProgressDialog(adapter.view).show();
			new Thread(new CommentApprovalTask(this)).start();
		}
	}
}
