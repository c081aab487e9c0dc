package unnamed;

import android.view.View;

/** The delete text of an own comment: deletes it on a worker thread (CommentDeleteTask). */
final class WeShopCommentLikeClickListener implements View.OnClickListener {
	final CommentAdapter adapter;
	final FeedItem item;
	final int position;

	WeShopCommentLikeClickListener(CommentAdapter adapter, FeedItem item, int position) {
		this.adapter = adapter;
		this.item = item;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		// The delete runs off the UI thread. The task reads the adapter, item and position through
		// this listener.
		new Thread(new CommentDeleteTask(this)).start();
	}
}
